/*
 * Contract pairing encryptData and decryptData, each taking key bytes and data bytes.
 */
package edu.bravinix.securitylib.keystore.handle;

public interface DataHandle {
    byte[] encryptData(byte[] key, byte[] data);

    byte[] decryptData(byte[] key, byte[] data);

}
