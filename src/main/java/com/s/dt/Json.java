/*
 * Turns any object into JSON text through the shared Gson from GsonProvider; toJson and stringify
 * are plain aliases of toJson2, so all three give the same output.
 */
package com.s.dt;

import com.s.json.GsonProvider;

/**
 * Serialization helpers built on GSON.
 */
public final class Json {
    public static final String toJson2(Object gottenObject) {
        return GsonProvider.INSTANCE.gson().toJson(gottenObject);
    }

    public static String toJson(Object value) {
        return toJson2(value);
    }

    public static String stringify(Object value) {
        return toJson2(value);
    }
}
