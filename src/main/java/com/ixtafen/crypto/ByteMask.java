/*
 * XORs a single mask byte into each byte of output whose position has its bit set in mask_long.
 * For example, mask_long=5 changes bytes 0 and 2. Java takes long shift counts mod 64, so byte 64
 * reuses bit 0.
 */
package com.ixtafen.crypto;

public class ByteMask {
    public static void applyMask(byte[] output, byte mask, long mask_long) {
        int offset = 0;
        while (offset < output.length) {
            if ((mask_long & (1L << offset)) != 0) {
                output[offset] ^= mask;
            }
            offset++;
        }
    }
}
