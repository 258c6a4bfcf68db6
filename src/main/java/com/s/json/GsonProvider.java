/*
 * Holds one process-wide Gson, configured with the ByteInfo, Tlv and byte[] adapters, pretty
 * printing and no HTML escaping. The Gson is built lazily from a shared static builder.
 */
package com.s.json;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.s.bytes.ByteInfo;

import java.lang.reflect.Type;

public final class GsonProvider {
    public static final GsonProvider INSTANCE = new GsonProvider();

    private static final GsonBuilder builder = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(ByteInfo.class, new ByteInfoAdapter()).registerTypeAdapter(Tlv.class, new TlvAdapter()).registerTypeAdapter(byte[].class, new ByteArrayAdapter()).setPrettyPrinting();
    private static Gson gson;

    private GsonProvider() {
    }

    /**
     * This affects only Gson instances built afterwards. Once gson() has cached its instance,
     * later registrations are not seen by it.
     */
    public final <T> void registerAdapter(Type type, TypeAdapter<T> adapter) {
        builder.registerTypeAdapter(type, adapter);
    }

    /**
     * The first call builds and caches the Gson, and every later call returns that same cached
     * object.
     */
    public final Gson gson() {
        Gson cGson = gson;
        if (cGson != null) {
            return cGson;
        }
        Gson builtGson = builder.create();
        gson = builtGson;
        return builtGson;
    }
}
