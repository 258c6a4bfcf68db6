/*
 * Builds, once during class initialization, a table that maps each OutcomeType's index to a case
 * number: 1 for try again, 2 for select next, 3 for end application and 0 for every other type.
 * Each constant's index comes from a reflective call to an OutcomeType method whose name decode
 * assembles from the bytes set by initEncodedData, so that method must run first.
 * DefaultEntryPointProcessor switches on these case numbers.
 */
package com.s.entrypoint;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

public final class OutcomeTypeSwitch {
    private static byte[] encodedName = null;
    private static int nameSeed = 0;
    /**
     * Sized to the number of OutcomeType constants, so every type's index falls within range.
     */
    public static final int[] OUTCOME_TYPE_CASES;

    static {
        try {
            initEncodedData();
            OUTCOME_TYPE_CASES = new int[OutcomeType.values().length];
            // Passes bases -1, 0 and 0 to decode. A length base of 0 gives a name of 0 * 3 + 7 = 7
            // bytes.
            byte indexBase = (byte) -1;
            byte valueBase = (byte) (indexBase + 1);
            byte lengthBase = (byte) valueBase;
            OUTCOME_TYPE_CASES[ordinalOf(OutcomeType.TRY_AGAIN, indexBase, valueBase, lengthBase)] = 1;
            OUTCOME_TYPE_CASES[ordinalOf(OutcomeType.SELECT_NEXT, indexBase, valueBase, lengthBase)] = 2;
            OUTCOME_TYPE_CASES[ordinalOf(OutcomeType.END_APPLICATION, indexBase, valueBase, lengthBase)] = 3;
        } catch (Throwable undeclared) {
            // Any failure escapes as the original throwable and surfaces as a class initialization
            // failure.
            throw rethrow(undeclared);
        }
    }

    // Looks up the index of an outcome type through a method named by the encoded bytes.
    private static int ordinalOf(OutcomeType type, byte indexBase, byte valueBase, byte lengthBase)
            throws Throwable {
        try {
            Object[] name = new Object[1];
            decode(indexBase, valueBase, lengthBase, name);
            return (Integer) OutcomeType.class.getMethod((String) name[0], null).invoke(type, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    private static void decode(int indexBase, byte valueBase, int lengthBase, Object[] result) {
        // Reading begins at indexBase + 5. Each following byte is the previous byte minus the
        // encoded byte minus one.
        int index = indexBase + 4;
        int length = lengthBase * 3 + 7;
        byte[] encoded = encodedName;
        int value = 111 - valueBase * 2;
        byte[] buf = new byte[length];
        int k;
        if (encoded == null) {
            value = index + -length - 1;
            k = 0;
        } else {
            k = 0;
        }
        while (true) {
            int next = k + 1;
            buf[k] = (byte) value;
            if (next == length) {
                result[0] = new String(buf, 0);
                return;
            }
            index++;
            value = value + -encoded[index] - 1;
            k = next;
        }
    }

    /**
     * Must run before decode, which reads encodedName; the static block calls it first for that
     * reason.
     */
    static void initEncodedData() {
        encodedName = new byte[]{};
        nameSeed = 68;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
