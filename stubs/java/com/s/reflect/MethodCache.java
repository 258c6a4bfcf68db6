/*
 * Stand-in for the runtime of the obfuscator that hides this program's names: the one
 * implementation of its member caches (the other cache and resolver names hand on to it).
 * Hidden references are not resolved here: the name table they index is not part of this
 * program, so resolve fails and the callers' own error handling takes over.
 */
package com.s.reflect;

public final class MethodCache {

    private MethodCache() {
    }

    /** The member stored under this id: none is stored here. */
    public static Object get(int id) {
        return null;
    }

    public static Object cached(int id) {
        return get(id);
    }

    public static Object find(int id) {
        return get(id);
    }

    public static Object resolve(int offset, int length, char key, int id, boolean isStatic, String name,
            Class<?>[] parameterTypes) {
        throw new UnsupportedOperationException("hidden reference " + id
                + " is not resolved: its name table is not part of this program");
    }
}
