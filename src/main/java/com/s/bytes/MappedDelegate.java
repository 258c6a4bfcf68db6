/*
 * A property delegate that computes its value on every read by passing the owning object to a
 * stored mapper, plus a counter-driven static id cache.
 */
package com.s.bytes;

import android.os.Process;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class MappedDelegate<E, K> {
    public static int counter;
    public static int cachedId;
    private final Function1<E, K> mapper;

    public MappedDelegate(Function1<? super E, ? extends K> mapper) {
        this.mapper = (Function1<E, K>) mapper;
    }

    /**
     * Nothing is cached, so each read invokes the mapper again.
     */
    public final K getValue(E thisRef, KProperty<?> property) {
        return mapper.invoke(thisRef);
    }

    // The cached value is refreshed only once every 5991923 calls.
    public static int nextId() {
        // The comparison uses the value of counter before the increment, and counter starts at 0.
        // So the first call refreshes, and later refreshes come at counts 5991923, 11983846 and so
        // on.
        if (counter++ % 5991923 == 0)
            cachedId = (int) Process.getStartElapsedRealtime();
        return cachedId;
    }
}
