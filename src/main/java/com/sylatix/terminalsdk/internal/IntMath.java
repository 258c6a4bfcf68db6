/*
 * Provides small static integer helpers and a thread-id lookup cached across calls.
 */
package com.sylatix.terminalsdk.internal;

public class IntMath
{
    public static int counter = 0;
    public static int cachedTid = 0;
    
    /**
     * Refreshes cachedTid from Process.myTid on the first call and on every 9889819th call after
     * it; otherwise it returns the cached id, which may belong to a different thread.
     */
    public static int currentTid()
    {
        final int count = IntMath.counter++;
        if (count % 9889819 == 0) {
            IntMath.cachedTid = android.os.Process.myTid();
        }
        return IntMath.cachedTid;
    }

    public static int previousIndex(final int index, final int size)
    {
        // Adding size before subtracting makes index 0 wrap to size-1 instead of going negative;
        // previousIndex(0, 5) gives 4.
        return (index + size - 1) % size;
    }
    
    public static int modulo(final int dividend, final int divisor)
    {
        return dividend % divisor;
    }
    
    public static int divide(final int dividend, final int divisor)
    {
        return dividend / divisor;
    }
    
    public static int multiplyAdd(final int value, final int addend, final int factor)
    {
        return value * factor + addend;
    }
}
