/*
 * Builds one byte array from pieces added in order, keeping the pieces and a running total length
 * so toByteArray can size its result once and copy each piece in.
 */
package com.sdk.buffer;

import com.s.ds.ByteSerializable;
import com.s.ds.Clearable;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects byte chunks and joins them into one array.
 */
public final class ByteAggregator implements Clearable {
    private final List<byte[]> chunks = new ArrayList<>();
    private int size;

    public final ByteAggregator append(byte[] data) {
        // Null is skipped; the array itself is stored, so later changes to it show up in
        // toByteArray.
        if (data != null) {
            chunks.add(data);
            size += data.length;
        }
        return this;
    }

    public final ByteAggregator append(ByteAggregator aggr) {
        // Shares the other aggregator's arrays rather than copying them; clearing either one
        // afterwards leaves the other intact.
        chunks.addAll(aggr.chunks);
        size += aggr.size;
        return this;
    }

    public final ByteAggregator append(ByteSerializable aSerializable) {
        return append(aSerializable != null ? aSerializable.toByteArray() : null);
    }

    public final ByteAggregator append(Byte ib) {
        if (ib != null) {
            append(new byte[]{ib});
        }
        return this;
    }

    public final ByteAggregator append(List<? extends ByteSerializable> srlList) {
        // Unlike the single-item form, a null list or a null element is not skipped here.
        for (ByteSerializable aSrlList : srlList) {
            append(aSrlList.toByteArray());
        }
        return this;
    }

    public final byte[] toByteArray() {
        byte[] entries = new byte[size];
        int pos;

        pos = 0;
        for (byte[] inp : chunks) {
            System.arraycopy(inp, 0, entries, pos, inp.length);
            pos += inp.length;
        }

        return entries;
    }

    @Override
    public final void clear() {
        chunks.clear();
        size = 0;
    }
}
