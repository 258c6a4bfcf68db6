// Stand-in for the hidden-reference runtime's decoding state (as CipherState): the position and the
// key that the decoding loop of com.s.config.TransactionSupport reads and writes.
package com.s.cipher;

public final class LongCipherState {
    public int index;
    public int key;
}
