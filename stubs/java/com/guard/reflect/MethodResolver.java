/*
 * Stand-in for the obfuscator's runtime under the name that its callers use; hands on to
 * com.s.reflect.MethodCache, which does not resolve hidden references (see there).
 */
package com.guard.reflect;

public final class MethodResolver {

    private MethodResolver() {
    }

    public static Object getCachedMethod(int id) {
        return com.s.reflect.MethodCache.get(id);
    }

    public static Object resolveMethod(int offset, int length, char key, int id, boolean isStatic, String name,
            Class<?>[] parameterTypes) {
        return com.s.reflect.MethodCache.resolve(offset, length, key, id, isStatic, name, parameterTypes);
    }
}
