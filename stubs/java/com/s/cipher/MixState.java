// Stand-in for the hidden-reference runtime's decoding state (as CipherState): the position and the
// key character that the decoding loop of com.s.cc.LicenseVerifier reads and writes.
package com.s.cipher;

public final class MixState {
    public int index;
    public char value;
}
