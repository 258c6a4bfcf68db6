/*
 * A Gson adapter for byte arrays. read and write forward to readBytes and writeBytes, and writing
 * emits each array as one JSON string produced by ByteEncoder.
 */
package com.s.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.encoding.ByteEncoder;

import java.io.IOException;

public final class ByteArrayAdapter extends TypeAdapter<byte[]> {

    @Override
    public byte[] read(JsonReader reader) {
        return readBytes(reader);
    }

    @Override
    public void write(JsonWriter writer, byte[] bytes) throws IOException {
        writeBytes(writer, bytes);
    }

    public byte[] readBytes(JsonReader reader) {
        return new byte[0];
    }

    public void writeBytes(JsonWriter writer, byte[] bytes) throws IOException {
        // A null writer is skipped silently, and a null array reaches value(null), which Gson
        // writes as JSON null.
        if (writer != null) {
            writer.value(bytes != null ? ByteEncoder.encode(bytes) : null);
        }
    }
}
