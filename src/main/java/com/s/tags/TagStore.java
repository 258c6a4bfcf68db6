package com.s.tags;

import java.util.LinkedHashMap;
import java.util.Map;

/** The terminal's data objects by tag (ProcessingData.getTags()), from which the PDOL values are taken. */
public final class TagStore {
    private final Map<String, TagEntry> entries = new LinkedHashMap<>();

    /** Adds the data object, or replaces the one with the same tag. */
    public void add(String tag, byte[] value) {
        entries.put(tag, new TagEntry(tag, value));
    }

    /** The entry of the tag, or null. */
    public TagEntry findByTag(String tag) {
        return entries.get(tag);
    }
}
