/*
 * A Gson adapter for Tlv that writes each value as a one-field object keyed "tlv". read and write
 * forward to readTlv and writeTlv.
 */
package com.s.json;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TlvAdapter extends TypeAdapter<Tlv> {
    @Override
    public Tlv read(JsonReader reader) {
        return readTlv(reader);
    }

    @Override
    public void write(JsonWriter writer, Tlv tlv) throws IOException {
        writeTlv(writer, tlv);
    }

    public Tlv readTlv(JsonReader reader) {
        return new Tlv("", null, 0, 0, 14, null);
    }

    public void writeTlv(JsonWriter writer, Tlv tlv) throws IOException {
        writer.beginObject();
        writer.name("tlv");
        // String.valueOf turns a null Tlv into the text "null" rather than a JSON null, so the
        // object is still written.
        writer.value(String.valueOf(tlv));
        writer.endObject();
    }
}
