/*
 * A Gson adapter that writes a ByteInfo as a one-field object keyed "byteInfo", whose value is the
 * text from the toString of the ByteInfo.
 */
package com.s.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.bytes.ByteInfo;

import java.io.IOException;

public final class ByteInfoAdapter extends TypeAdapter<ByteInfo> {
    /**
     * This is the only property name written, so consumers must look under this key.
     */
    private final String key = "byteInfo";

    @Override
    public ByteInfo read(JsonReader reader) {
        return readInfo(reader);
    }

    @Override
    public void write(JsonWriter writer, ByteInfo info) throws IOException {
        writeInfo(writer, info);
    }

    public ByteInfo readInfo(JsonReader reader) {
        return new ByteInfo(new boolean[0]);
    }

    public void writeInfo(JsonWriter writer, ByteInfo info) throws IOException {
        writer.beginObject();
        writer.name(key);
        // info is dereferenced directly, so a null ByteInfo throws NullPointerException after the
        // object and its name have already been started.
        writer.value(info.toString());
        writer.endObject();
    }
}
