package com.s.bytefields;

import com.s.bits.ByteInfo;

import java.util.ArrayList;
import java.util.List;

/** A field of bit bytes read from a data object's content; a missing content gives empty bytes. */
public class ByteField extends com.s.bytes.ByteInfoHolder<ByteInfo> {
    public ByteField(byte[] content, int size) {
        super(toBytes(content), size);
    }

    private static List<ByteInfo> toBytes(byte[] content) {
        List<ByteInfo> bytes = new ArrayList<>();
        if (content != null) {
            for (byte b : content) {
                bytes.add(new ByteInfo(b));
            }
        }
        return bytes;
    }

    @Override
    protected ByteInfo newByte() {
        return new ByteInfo();
    }
}
