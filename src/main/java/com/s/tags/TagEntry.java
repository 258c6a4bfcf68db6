package com.s.tags;

/** A data object of the terminal's tag store: its tag and its value, which a PDOL update may overwrite. */
public final class TagEntry {
    public final String tag;
    public byte[] value;

    public TagEntry(String tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }
}
