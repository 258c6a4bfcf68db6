package com.galvevik.candidates;

import com.galvevik.emv.DirectoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders directory entries by the first content byte; a missing content counts as 15
public final class FirstByteComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // The first content byte is used; when the indicator's content is null, 15 is used
        // instead.
        byte[] content = ((DirectoryEntry)first).cardApplication.priorityIndicator.getContent();
        Comparable a = content != null ? content[0] : (byte) 15;
        content = ((DirectoryEntry)second).cardApplication.priorityIndicator.getContent();
        Comparable b = content != null ? content[0] : (byte) 15;
        // Sorts ascending, so byte 1 comes before 2 and a missing indicator counts as 15. Bytes
        // are signed, so 0x80 and above sort first.
        return ComparisonsKt.compareValues((Comparable)a, (Comparable)b);
    }
}
