/*
 * Builds AES lookup tables once at class load and derives 128-bit key schedules from them. The
 * static block fills sBox, invSBox, four 32-bit tables holding the InvMixColumns column of each
 * byte (stored under that byte's sBox index), and the round constants. expandEncKey produces the
 * forward round-key words. expandDecKey reorders that schedule and runs its inner keys through
 * sBox and the tables, so they suit an equivalent inverse cipher. toBitPairs splits an int into
 * 2-bit fields.
 */
package com.ixtafen.crypto;

public class Aes {
    static final byte[] sBox = new byte[256];
    static final byte[] invSBox = new byte[256];
    static final int[] encTable0 = new int[256];
    static final int[] encTable1 = new int[256];
    static final int[] encTable2 = new int[256];
    static final int[] encTable3 = new int[256];
    private static int[] rcon = new int[10];

    // Generates the S-box, its inverse, the lookup tables and the round constants.
    static {
        byte x = 1;
        byte y = 1;

        // x starts at 1 and is multiplied by 3 in GF(2^8) on each pass, so it visits all 255
        // nonzero bytes before returning to 1. y is divided by 3 on each pass, so it always holds
        // the inverse of x.
        while (true) {
            // x*3 is x ^ (x<<1), and 27 (0x1B) is folded in when the high bit carries out, which
            // reduces by 0x11B.
            x = (byte) (x ^ x << 1 ^ ((x & 128) != 0 ? 27 : 0));
            // These four steps divide y by 3 in GF(2^8), and the XOR with 9 applies the reduction.
            y = (byte) (y ^ y << 1);
            y = (byte) (y ^ y << 2);
            y = (byte) (y ^ y << 4);
            y = (byte) (y ^ ((y & 128) != 0 ? 9 : 0));

            // This is the affine transform. Each left shift paired with its right shift (1 with 7,
            // 2 with 6, 3 with 5, 4 with 4) becomes a byte rotation once the cast drops the bits
            // above 8, and 99 is the constant term.
            sBox[x & 255] = (byte) (99 ^ y ^ (y & 255) << 1 ^ (y & 255) << 2 ^ (y & 255) << 3 ^ (y & 255) << 4 ^ (y & 255) >> 4 ^ (y & 255) >> 5 ^ (y & 255) >> 6 ^ (y & 255) >> 7);

            // This branch is reached after 255 passes, when every nonzero index has been filled.
            // Byte 0 has no inverse, so it is set to 99 directly.
            if ((x & 255) == 1) {
                sBox[0] = 99;

                for (int c = 0; c < 256; c++) {
                    int e = sBox[c] & 255;
                    invSBox[e] = (byte) c;
                    // e1, e2 and e3 are 2c, 4c and 8c. XOR with 0x11B reduces any result that
                    // reached bit 8.
                    int e1 = c << 1;
                    if (e1 >= 256) {
                        e1 ^= 0x11b;
                    }
                    int e2 = e1 << 1;
                    if (e2 >= 256) {
                        e2 ^= 0x11b;
                    }
                    int e3 = e2 << 1;
                    if (e3 >= 256) {
                        e3 ^= 0x11b;
                    }
                    int encryptEntry = e3 ^ c;
                    // Packs 14c, 9c, 13c and 11c from the high byte to the low byte, which is the
                    // InvMixColumns column for c. For c=1 the word is 0x0E090D0B, stored at index
                    // sBox[1].
                    encryptEntry = (e1 ^ e2 ^ e3) << 24 | encryptEntry << 16 | (encryptEntry ^ e2) << 8 | encryptEntry ^ e1;
                    encTable0[e] = encryptEntry;
                    // The other tables hold the same word rotated right by 8, 16 and 24 bits, one
                    // for each row position of the input byte.
                    encTable1[e] = (encryptEntry >>> 8) | (encryptEntry << 24);
                    encTable2[e] = (encryptEntry >>> 16) | (encryptEntry << 16);
                    encTable3[e] = (encryptEntry << 8) | (encryptEntry >>> 24);
                }
                // The round constants sit in the top byte: 0x01, then doubling mod 0x11B. So
                // rcon[7]=0x80000000, rcon[8]=0x1B000000 and rcon[9]=0x36000000.
                rcon[0] = 0x1000000;
                int c = 1;
                for (int j = 1; j < 10; j++) {
                    c = c << 1;
                    if (c >= 256) {
                        c ^= 0x11b;
                    }
                    rcon[j] = (c << 24);
                }
                break;
            }
        }
    }

    /**
     * Returns (rounds+1)*4 big-endian words, for example 44 when rounds is 10. Only 16-byte keys
     * are accepted. rounds may be at most 10, because each four-word group after the first
     * consumes one of the ten rcon entries.
     */
    static int[] expandEncKey(byte[] key, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int n = rounds + 1;
        int offset = 0;
        final int[] out = new int[n * 4];

        for (int i = 0; i < 4; i++) {
            // The first byte needs no mask, because shifting it left by 24 pushes its
            // sign-extension bits out of the int.
            out[i] = key[offset++] << 24 | (key[offset++] & 0xff) << 16 | (key[offset++] & 0xff) << 8 | (key[offset++] & 0xff);
        }

        for (int i = 4, r = 0, step = 0; i < out.length; i++) {
            int temp = out[i - 1];
            // step counts down from 4, so every fourth word (i = 4, 8, ...) gets RotWord, SubWord
            // and the next round constant.
            if (step == 0) {
                temp = temp << 8 | (temp >>> 24);
                temp = (sBox[temp >>> 24 & 0xff] << 24)
                        | ((sBox[temp >>> 16 & 0xff] & 0xff) << 16)
                        | ((sBox[temp >>> 8 & 0xff] & 0xff) << 8)
                        | (sBox[temp & 0xff] & 0xff);
                temp ^= rcon[r++];
                step = 4;
            }
            out[i] = out[i - 4] ^ temp;
            step--;
        }
        return out;
    }

    /**
     * Puts the last forward round key first and the first one last, and passes every key in
     * between through InvMixColumns. Sending each byte through sBox before the table lookup
     * cancels the sBox index used when the tables were built, so encTable0[sBox[b]] is exactly the
     * InvMixColumns column of b.
     */
    static int[] expandDecKey(byte[] key, int rounds) throws IllegalArgumentException {
        int[] inv = expandEncKey(key, rounds);

        if (key.length != 16) {
            throw new IllegalArgumentException();
        }

        final int[] out = new int[(rounds + 1) * 4];
        int ei = rounds * 4;
        int d0 = inv[ei];
        int d1 = inv[ei + 1];
        int d2 = inv[ei + 2];
        int d3 = inv[ei + 3];
        out[0] = d0;
        out[1] = d1;
        out[2] = d2;
        out[3] = d3;
        // z walks the forward round keys from rounds-1 down to 1 while i fills decryption slots 1
        // to rounds-1. For rounds=10, forward key 9 lands in slot 1.
        for (int i = 4, z = rounds * 4 - 4; i < rounds * 4; i += 4, z -= 4) {
            d0 = inv[z];
            d0 = (encTable0[sBox[d0 >>> 24] & 0xff] ^ encTable1[sBox[d0 >>> 16 & 0xff] & 0xff])
                    ^ (encTable2[sBox[d0 >>> 8 & 0xff] & 0xff] ^ encTable3[sBox[d0 & 0xff] & 0xff]);
            out[i] = d0;
            d1 = inv[z + 1];
            d1 = (encTable0[sBox[d1 >>> 24] & 0xff] ^ encTable1[sBox[d1 >>> 16 & 0xff] & 0xff])
                    ^ (encTable2[sBox[d1 >>> 8 & 0xff] & 0xff] ^ encTable3[sBox[d1 & 0xff] & 0xff]);
            out[i + 1] = d1;
            d2 = inv[z + 2];
            d2 = (encTable0[sBox[d2 >>> 24] & 0xff] ^ encTable1[sBox[d2 >>> 16 & 0xff] & 0xff])
                    ^ (encTable2[sBox[d2 >>> 8 & 0xff] & 0xff] ^ encTable3[sBox[d2 & 0xff] & 0xff]);
            out[i + 2] = d2;
            d3 = inv[z + 3];
            d3 = (encTable0[sBox[d3 >>> 24] & 0xff] ^ encTable1[sBox[d3 >>> 16 & 0xff] & 0xff])
                    ^ (encTable2[sBox[d3 >>> 8 & 0xff] & 0xff] ^ encTable3[sBox[d3 & 0xff] & 0xff]);
            out[i + 3] = d3;
        }

        // The cipher key's own words close the schedule unchanged.
        out[rounds * 4] = inv[0];
        out[rounds * 4 + 1] = inv[1];
        out[rounds * 4 + 2] = inv[2];
        out[rounds * 4 + 3] = inv[3];
        return out;
    }

    /**
     * Splits Val into its four bytes, lowest byte first, and each byte into four 2-bit fields from
     * the low bits up. If the low byte is 0xE4, r[0] is {0, 1, 2, 3}.
     */
    public static byte[][] toBitPairs(int Val) {
        final byte[][] r = new byte[4][];
        for (int i = 0; i < 4; ++i) {
            final int v = Val >>> (i << 3);
            r[i] = new byte[]{(byte) (v & 3), (byte) (v >> 2 & 3), (byte) (v >> 4 & 3), (byte) (v >> 6 & 3)};
        }
        return r;
    }

}
