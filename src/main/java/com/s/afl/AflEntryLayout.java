/*
 * Fixed layout for splitting AFL content into four-byte entries: the byte offsets, plus the shift
 * and masks applied to each entry's first byte.
 */
package com.s.afl;

public final class AflEntryLayout {
    final int mask;
    final int shift;
    final int orMask;
    final int stride;
    final int offset1;
    final int offset2;
    final int offset3;

    public AflEntryLayout() {
        this.stride = 4;
        this.offset1 = 1;
        this.orMask = 4;
        this.mask = 248;
        this.offset2 = 2;
        this.offset3 = 3;
        this.shift = 3;
    }
}
