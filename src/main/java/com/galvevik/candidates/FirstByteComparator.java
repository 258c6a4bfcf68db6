package com.galvevik.candidates;

import com.s.t.DirectoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders directory entries by the first content byte; a missing or empty content counts as 15
public final class FirstByteComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // The first content byte is used; when the indicator's content is null or empty (no tag 87), 15 is
        // used instead, as it is for priority 0 (none assigned).
        byte[] content = ((DirectoryEntry)first).getCardApplication().getApplicationPriority().getContent();
        Comparable a = content != null && content.length > 0 && (content[0] & 0x0F) != 0 ? (byte) (content[0] & 0x0F) : (byte) 15;
        content = ((DirectoryEntry)second).getCardApplication().getApplicationPriority().getContent();
        Comparable b = content != null && content.length > 0 && (content[0] & 0x0F) != 0 ? (byte) (content[0] & 0x0F) : (byte) 15;
        // Sorts ascending on the priority (b4-b1), so 1 comes before 2 and a missing indicator
        // counts as 15.
        return ComparisonsKt.compareValues(a, b);
    }
}
