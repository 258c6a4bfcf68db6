// Stand-in for the hidden-reference runtime's block decoding state (as com.sdk.decode.DecodeState):
// the position and the two halves that the decoding loop of entrypoint.model.Combination reads and
// writes. Its key schedule belongs to the hidden table this program does not hold, so the two
// operations fail like every hidden reference (README, "Hidden references").
package com.support.cipher;

public final class BlockState {
    public int index;
    public int left;
    public int right;

    public static void swapKeyOrder(int[] roundKeys) {
        throw new UnsupportedOperationException("hidden reference");
    }

    public static int scramble(int half) {
        throw new UnsupportedOperationException("hidden reference");
    }
}
