/*
 * Builds two int tables indexed by a TlvFormat constant's switch index. In the first, N maps to 1
 * and CN to 2; in the second, N maps to 1; every other slot stays 0. Each index comes from
 * reflectively invoking a no-argument TlvFormat method. The method's name is produced by
 * decodeString from encodedData. The static initializer calls initData before any lookup, because
 * decodeString reads encodedData, and any failure escapes the initializer unwrapped.
 */
package com.payment.tables;

import com.talrolio.mpos.sdk.core.emv.tlv.TlvFormat;

public final class SwitchMaps {

    private static byte[] encodedData = null;

    private static int seed = 0;

    public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$;

    // Decodes a string from encodedData and stores it in results[0].
    private static void decodeString(byte size, int index, int salt, Object[] results) {
        // The read offset starts four bytes in for index 0 and moves back four bytes for each
        // further index.
        int position = 4 - index * 4;
        int length = size * 2;
        byte[] bytes = encodedData;
        // The running value starts at salt*3+111, which is 111 for salt 0, and becomes the first
        // output byte.
        int current = salt * 3 + 111;
        // The output has size*2+7 bytes and last is its final index; for size 0 that gives 7
        // bytes, with last at 6.
        byte[] result = new byte[length + 7];
        int last = length + 6;
        decode: {
            int step;
            int pos;
            if (bytes == null) {
                step = last;
                pos = 0;
            } else {
                pos = 0;
                result[pos] = (byte) current;
                if (pos == last) {
                    break decode;
                }
                pos++;
                step = bytes[position];
            }
            while (true) {
                // Each following byte is the previous value minus the byte just read, minus one,
                // kept in its low eight bits when stored.
                current = current + -step - 1;
                position++;
                result[pos] = (byte) current;
                if (pos == last) {
                    break;
                }
                pos++;
                step = bytes[position];
            }
        }

        // The two-argument String constructor with high byte 0 maps each byte to the char with its
        // unsigned value, 0 to 255.
        results[0] = new String(result, 0);
    }

    // Looks up the switch index of a constant through a method whose name is decoded at run time.
    private static int switchIndex(TlvFormat constant) throws Throwable {
        try {
            Object[] results = new Object[1];
            decodeString((byte) 0, 0, 0, results);
            // A null parameter-type array selects the no-argument method, and the returned Integer
            // is unboxed to int; a result of another type throws ClassCastException.
            return (Integer) TlvFormat.class.getMethod((String) results[0], (Class<?>[]) null)
                    .invoke(constant, (Object[]) null);
        } catch (Throwable e) {
            // Reflective invoke wraps an exception thrown by the method, so the cause is rethrown
            // to surface the method's own exception.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    static {
        try {
            initData();
            // Each table is sized by the number of TlvFormat constants, so a switch index must
            // fall within that range.
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build = new int[TlvFormat.values().length];
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build[switchIndex(TlvFormat.N)] = 1;
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build[switchIndex(TlvFormat.CN)] = 2;
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$ = new int[TlvFormat.values().length];
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$[switchIndex(TlvFormat.N)] = 1;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Must run before decodeString; the static initializer calls it first.
     */
    static void initData() {
        encodedData = new byte[]{};
        seed = 211;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
