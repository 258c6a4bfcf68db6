// Stand-in for the hidden-reference runtime's decoding state (as com.s.cipher.CipherState): the position
// and the output character that the decoding loop of com.sdk.handler.FormFactorIdentifierHandler reads and writes.
package com.sdk.cipher;

public final class CipherState {
    public int index;
    public char output;
}
