package com.s.secure;

import java.util.Arrays;

/** Wipes sensitive bytes. */
public final class Wiper {
    private Wiper() {
    }

    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }
}
