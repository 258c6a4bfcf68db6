/*
 * Gson adapter that stores terminal capabilities qualifiers as their hex string and, when read,
 * returns a qualifiers object built on an empty list.
 */
package com.s.dx;

import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

public final class TerminalCapabilitiesTypeAdapter extends TypeAdapter<TerminalCapabilitiesQualifiers> {
    @Override
    public final void write(JsonWriter out, TerminalCapabilitiesQualifiers value) throws IOException {
        // The hex form is the value; a missing object or hex form becomes "".

        String hex = value != null ? value.toHexString() : null;
        // An empty string is written rather than JSON null, so this field is always written as a
        // string.
        out.value(hex != null ? hex : "");
    }

    @Override
    public final TerminalCapabilitiesQualifiers read(JsonReader reader) {
        return new TerminalCapabilitiesQualifiers(CollectionsKt.emptyList());
    }
}
