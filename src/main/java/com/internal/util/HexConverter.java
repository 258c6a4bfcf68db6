package com.internal.util;

import com.s.dt.HexUtils;

/** Hex text to bytes; com.s.dt does the work. */
public final class HexConverter {
    private HexConverter() {
    }

    public static byte[] hexToBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }
}
