// Stand-in for the hidden-reference runtime's decoding state (as com.sdk.decode.DecodeState):
// the position, the character and the rotation that the decoding loops of com.s.tlv read and write.
package com.s.cipher;

public final class CipherState {
    public int index;
    public char current;
    public int shift;
}
