package com.s.bytes;

import com.s.dt.HexUtils;

/**
 * One byte of bit flags, bit FIRST being the least significant; the other ByteInfo, BitFlags and
 * ByteFlags names of the tree hand on to this one.
 */
public class ByteInfo {
    /**
     * A bit, FIRST..EIGHTH; each ByteInfo name declares its own BitPosition enum over this, as
     * Kotlin callers name it through their class.
     */
    public interface Position {
        int ordinal();
    }

    public enum BitPosition implements Position {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH
    }

    private int value;

    public ByteInfo() {
    }

    public ByteInfo(byte value) {
        this.value = value & 0xFF;
    }

    /** Index 0 holds bit FIRST, as com.s.dt toBits() gives them. */
    public ByteInfo(boolean[] bits) {
        value = HexUtils.toInt(bits);
    }

    public boolean isBitSet(Position position) {
        return (value & (1 << position.ordinal())) != 0;
    }

    public boolean isSet(Position position) {
        return isBitSet(position);
    }

    public boolean get(Position position) {
        return isBitSet(position);
    }

    public void setBit(Position position, boolean on) {
        value = on ? value | (1 << position.ordinal()) : value & ~(1 << position.ordinal());
    }

    public void set(Position position, boolean on) {
        setBit(position, on);
    }

    public void Dashboard(Position position, boolean on) {
        setBit(position, on);
    }

    public byte toByte() {
        return (byte) value;
    }

    public byte[] toByteArray() {
        return new byte[]{(byte) value};
    }

    public void reset() {
        value = 0;
    }

    public ByteInfo copy() {
        return new ByteInfo(toByte());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteInfo && ((ByteInfo) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return HexUtils.byteToHex(toByte());
    }
}
