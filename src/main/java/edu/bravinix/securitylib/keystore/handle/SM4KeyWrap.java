/*
 * Implements DataHandle; both methods return a new empty byte array whatever arguments they get.
 */
package edu.bravinix.securitylib.keystore.handle;

public class SM4KeyWrap implements DataHandle {
    @Override
    public byte[] encryptData(byte[] key, byte[] iv) {
        return new byte[0];
    }

    @Override
    public byte[] decryptData(byte[] key, byte[] iv) {
        return new byte[0];
    }
}
