package com.s.bytes;

import java.util.ArrayList;
import java.util.List;

/**
 * A run of ByteInfo bytes, padded with empty bytes up to a fixed size; the holder names of the
 * tree (ByteInfoHolder, ByteQualifiers...) extend it with their own ByteInfo type.
 */
public abstract class ByteInfoHolder<B extends ByteInfo> {
    private final List<B> byteInfoList;

    protected ByteInfoHolder(List<? extends B> bytes, int size) {
        byteInfoList = new ArrayList<>(bytes);
        while (byteInfoList.size() < size) {
            byteInfoList.add(newByte((byte) 0));
        }
    }

    /** One ByteInfo per byte, padded like the list form; null gives only the padding. */
    protected ByteInfoHolder(byte[] bytes, int size) {
        byteInfoList = new ArrayList<>();
        if (bytes != null) {
            for (byte b : bytes) {
                byteInfoList.add(newByte(b));
            }
        }
        while (byteInfoList.size() < size) {
            byteInfoList.add(newByte((byte) 0));
        }
    }

    protected abstract B newByte(byte value);

    public final List<B> getByteInfoList() {
        return byteInfoList;
    }

    public final boolean isEmpty() {
        for (B b : byteInfoList) {
            if (b.toByte() != 0) return false;
        }
        return true;
    }

    public final byte[] toByteArray() {
        byte[] bytes = new byte[byteInfoList.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = byteInfoList.get(i).toByte();
        }
        return bytes;
    }

    public final String toHexString() {
        return com.s.dt.ByteUtils.toHex(toByteArray());
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && byteInfoList.equals(((ByteInfoHolder<?>) other).byteInfoList);
    }

    @Override
    public int hashCode() {
        return byteInfoList.hashCode();
    }

    @Override
    public String toString() {
        return toHexString();
    }
}
