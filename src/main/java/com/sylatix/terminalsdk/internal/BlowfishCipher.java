/*
 * Runs a Feistel block routine in Blowfish's shape, with a four-S-box round function and final
 * subkey whitening, alongside a counter-driven seed helper. Callers supply the subkeys, S-boxes,
 * round count and a two-int output array. Decryption reuses the same loop by reversing the subkeys
 * in place and then restoring them.
 */
package com.sylatix.terminalsdk.internal;

public class BlowfishCipher
{
    public static int counter = 0;
    public static int nextSeed = 0;
    
    /**
     * Refreshes nextSeed from the process start uptime on the first call and on every 5076879th
     * call after it; all other calls return the cached value.
     */
    public static int generateSeed()
    {
        final int count = BlowfishCipher.counter++;
        if (count % 5076879 == 0) {
            BlowfishCipher.nextSeed = (int)android.os.Process.getStartUptimeMillis();
        }
        return BlowfishCipher.nextSeed;
    }
    
    // Round function over the four S-boxes.
    private static int roundFunction(final int value, final int[][] sBoxes)
    {
        // Indexes each S-box with one byte of value, high byte first; value >>> 24 needs no mask
        // because the unsigned shift already leaves 0 to 255.
        return (sBoxes[0][value >>> 24] + sBoxes[1][value >>> 16 & 0xFF] ^ sBoxes[2][value >>> 8 & 0xFF]) + sBoxes[3][value & 0xFF];
    }
    
    private static void reverse(final int[] values)
    {
        for (int i = 0; i < values.length / 2; ++i) {
            final int swap = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = swap;
        }
    }
    
    // Runs the Feistel rounds; when not encrypting, the subkeys are used in reverse order.
    public static void processBlock(int left, int right, final boolean encrypt, final int rounds, final int[] subkeys, final int[][] sBoxes, final int[] out)
    {
        if (!encrypt) {
            // The subkey array belongs to the caller, which is why it is reversed back below
            // before returning.
            reverse(subkeys);
        }
        for (int i = 0; i < rounds; ++i) {
            final int mixed = left ^ subkeys[i];
            left = right ^ roundFunction(mixed, sBoxes);
            right = mixed;
        }
        // With 16 rounds and 18 subkeys, these are the two subkeys the loop never used; the output
        // then stores the halves swapped, right first.
        left ^= subkeys[subkeys.length - 2];
        right ^= subkeys[subkeys.length - 1];
        if (!encrypt) {
            reverse(subkeys);
        }
        out[0] = right;
        out[1] = left;
    }
}
