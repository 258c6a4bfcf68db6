/*
 * Splits a raw APDU response into data and the two trailing status bytes, and marks it successful
 * only for status 90 00. A null response or one shorter than two bytes gives empty data, zeroed
 * status bytes and failure. lookupShortCode resolves a class and method at run time from names
 * built by decodeLookupName, calls that method with the status bytes, and rethrows anything it
 * throws.
 */
package com.sylatix.terminalsdk.internal;

public final class ApduResult {
    private static final byte[] encodedData;
    private static final int encodedKey;
    private byte[] rawResponse;
    private byte[] data;
    private byte[] statusBytes;
    private boolean successful;

    public ApduResult(byte[] response)
    {
        if ((response == null) || (response.length < 2))
        {
            this.successful = false;
            this.data = new byte[0];
            this.statusBytes = new byte[2];
            // rawResponse gets a new zeroed two-byte array rather than the null or short input.
            this.rawResponse = new byte[2];
            return;
        }
        this.rawResponse = response;
        if (response.length > 2)
        {
            this.data = new byte[response.length - 2];
            // Copies all but the last two bytes; a 5-byte response gives 3 data bytes, with status
            // bytes at indexes 3 and 4.
            System.arraycopy(response, 0, this.data, 0, response.length - 2);
        }
        else
        {
            this.data = new byte[0];
        }
        this.statusBytes = new byte[] { response[(response.length - 2)], response[(response.length - 1)] };
        // 144 is 0x90, and the mask is needed because Java bytes are signed; any other status
        // leaves successful false.
        if (((statusBytes[0] & 0xFF) == 144) && (statusBytes[1] == 0)) {
            this.successful = true;
        }
    }
    public final boolean isSuccessful()
    {
        return this.successful;
    }
    public final byte[] getStatusBytes()
    {
        return this.statusBytes;
    }

    // Resolves a helper class and method from decoded names and calls it with the status bytes.
    public final short lookupShortCode()
    {
        try
        {
            byte[] statusBytes = this.statusBytes;
            try
            {
                Object[] args = {statusBytes};
                byte[] encoded = encodedData;
                // The inputs for both names are read from fixed positions of encodedData, and the
                // method name's offset is negated before use.
                byte classNameSeed = (byte) encoded[31];
                byte classNameOffset = (byte) encoded[34];
                Object[] className = new Object[1];
                decodeLookupName(classNameSeed, (byte) classNameSeed, classNameOffset, className);
                Class<?> target = Class.forName((String) className[0]);
                byte methodNameSeed = (byte) encoded[5];
                byte methodNameOffset = (byte) -encoded[2];
                Object[] methodName = new Object[1];
                decodeLookupName(methodNameSeed, (byte) methodNameSeed, methodNameOffset, methodName);
                return (Short) target.getMethod((String) methodName[0], byte[].class).invoke(null, args);
            }
            catch (Throwable e)
            {
                // Reflective invoke wraps the callee's exception, so rethrowing the cause passes
                // the original exception through unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        }
        catch (Throwable undeclared)
        {
            // sneakyThrow lets checked Throwables leave a method that declares none; its
            // RuntimeException return type only exists so the call can be written after throw.
            throw sneakyThrow(undeclared);
        }
    }

    public final byte[] getData()
    {
        return this.data;
    }
    /**
     * Builds a string of lengthFactor*30+16 bytes; for example, lengthFactor 0 gives 16. The first
     * byte is seed+98, and each later byte adds encodedData[position]-2 to the previous one, with
     * the second byte reading position offset+5. The String(byte[], int) constructor with hibyte 0
     * maps each byte to a char whose high byte is zero.
     */
    private static void decodeLookupName(short seed, byte lengthFactor, byte offset, Object[] out)
    {
        int position = offset + 4;
        byte[] encoded = encodedData;
        int value = seed + 98;
        int length = lengthFactor * 30 + 16;
        byte[] decoded = new byte[length];
        int index;
        if (encoded == null)
        {
            // When encodedData is null, the first byte value is shifted by length - 2.
            value = length + value - 2;
            index = 0;
        }
        else
        {
            index = 0;
        }
        while (true)
        {
            int next = index + 1;
            decoded[index] = (byte) value;
            if (next == length)
            {
                out[0] = new String(decoded, 0);
                return;
            }
            position++;
            value = value + encoded[position] - 2;
            index = next;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static
    {
        encodedData = new byte[]{};
        encodedKey = 110;
    }
}
