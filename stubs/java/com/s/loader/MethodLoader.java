/*
 * Stand-in for the obfuscator's runtime under the name that its callers use; hands on to
 * com.s.reflect.MethodCache, which does not resolve hidden references (see there).
 */
package com.s.loader;

public final class MethodLoader {

    private MethodLoader() {
    }

    public static Object cached(int id) {
        return com.s.reflect.MethodCache.get(id);
    }

    public static Object load(int offset, int length, char key, int id, boolean isStatic, String name,
            Class<?>[] parameterTypes) {
        return com.s.reflect.MethodCache.resolve(offset, length, key, id, isStatic, name, parameterTypes);
    }
}
