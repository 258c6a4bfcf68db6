// Stand-in for the hidden-reference runtime's decoding state (as CipherState): the position and the
// next character that the decoding loop of com.s.config.ConfigurationEntry reads and writes.
package com.s.cipher;

public final class CharCipherState {
    public int index;
    public char nextChar;
}
