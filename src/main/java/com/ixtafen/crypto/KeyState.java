/*
 * Holds the keystream arithmetic used by DecryptingInputStream. seedState expands two ints into
 * four long words. advanceState steps a state array and a carry array together at a given rotation
 * and overwrites one slot in each.
 */
package com.ixtafen.crypto;

public class KeyState {
    static long[] seedState(int prev_mask, int next_mask) {
        long[] r = new long[4];
        // prev_mask fills the high 32 bits and next_mask the low 32, both masked so negative ints
        // do not sign-extend. Each later word comes from the one before it: seedState(0, 1) gives
        // r[0]=1 and r[1]=1812433254.
        long v = (((prev_mask) & 0x00000000FFFFFFFFL) << 32) | ((next_mask) & 0x00000000FFFFFFFFL);
        r[0] = v;
        for (int i = 1; i < r.length; i++) {
            v = r[i - 1];
            r[i] = i + 1_812_433_253 * (v ^ (v >> 30));
        }
        return r;
    }

    static void advanceState(long[] keyState, long[] carry, int rotation) {
        // Products wrap in 64-bit arithmetic, and / and % keep the dividend's sign, so next_state
        // lies strictly between -2147483647 and 2147483647. The new state comes from slot rotation
        // and the carry from slot rotation+3, and both are stored in slot rotation+3.
        long i = keyState[rotation % keyState.length] * 2147483085L + carry[(rotation + 2) % carry.length];
        long next_carry = (keyState[(rotation + 3) % keyState.length] * 2147483085L + carry[(rotation + 2) % carry.length]) / 2147483647L;
        long next_state = i % 2147483647L;

        carry[(rotation + 3) % carry.length] = next_carry;
        keyState[(rotation + 3) % keyState.length] = next_state;
    }

}
