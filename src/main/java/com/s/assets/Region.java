/*
 * Lists two regions, each carrying a fixed integer code exposed by getCode.
 */
package com.s.assets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Region {
    RECOMMENDED(0),
    OTHER(1);

    /**
     * RECOMMENDED has 0 and OTHER has 1. These are given explicitly, so reordering the constants
     * does not change them.
     */
    private final int code;
    /**
     * A Kotlin enum-entries list built from values().
     */
    private static final EnumEntries<Region> entries = EnumEntriesKt.enumEntries((Enum[]) values());

    Region(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
