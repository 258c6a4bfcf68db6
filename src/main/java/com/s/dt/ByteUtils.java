/*
 * Converts byte arrays to hex text, to decimal digit values and to packed BCD numbers; the BCD
 * readers first split each byte into its two nibbles.
 */
package com.s.dt;

/**
 * Byte-level conversion helpers.
 */
public final class ByteUtils {
    public static final String toHex(byte[] arrayToConvert) {
        StringBuilder hex = new StringBuilder(2 * arrayToConvert.length);

        for (byte value : arrayToConvert) {
            hex.append(HexUtils.byteToHex(value));
        }

        return hex.toString();
    }

    /** Reads the bytes from fromPosition to toPosition (inclusive) as decimal digits. */
    public static final int parseDigits(byte[] arrayToConvert, int fromPosition, int toPosition) {
        // Each byte is taken as its numeric value 0 to 9, not as an ASCII character; e.g. bytes
        // {1, 2, 3} read from 0 to 2 give 123.
        int result = 0;

        for (int count = fromPosition; count <= toPosition; count++) {
            result = (result * 10) + (int) arrayToConvert[count];
        }

        return result;
    }

    public static final byte[] splitNibbles(byte[] ina) {
        byte[] outa = new byte[ina.length << 1];
        byte jj = 4;
        int ii = 0;

        for (byte aByte : ina) {
            // High nibble goes first; the mask drops the sign bits from the int promotion, so 0x9F
            // gives 9 and then 15.
            outa[ii << 1] = (byte) ((aByte >>> jj) & 0x0F);
            outa[1 + (ii << 1)] = (byte) (aByte & 0x0F);
            ii++;
        }

        return outa;
    }

    /** Reads every nibble as a decimal digit (BCD). */
    public static final long nibblesToLong(byte[] ina) {
        byte[] packed = splitNibbles(ina);
        long out = 0;

        for (byte b : packed) {
            // E.g. {0x12, 0x34} splits into 1, 2, 3, 4 and so gives 1234.
            out = out * 10L + b;
        }

        return out;
    }

    public static final double nibblesToDouble(byte[] ina, int precision) {
        double val = (double) nibblesToLong(ina);
        double divider = Math.pow(10, precision);
        // E.g. 1234 with precision 2 gives 12.34.
        return val / divider;
    }
}
