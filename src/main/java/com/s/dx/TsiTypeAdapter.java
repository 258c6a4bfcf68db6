/*
 * Gson adapter that writes transaction status information as its hex string, empty when absent,
 * and reads back a new default instance.
 */
package com.s.dx;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sdk.tsi.TransactionStatusInformation;

import java.io.IOException;

public final class TsiTypeAdapter extends TypeAdapter<TransactionStatusInformation> {
    @Override
    public final void write(JsonWriter writer, TransactionStatusInformation connection) throws IOException {
        // The hex form is the value; a missing object or hex form becomes "".

        String hex = connection != null ? connection.toHexString() : null;
        // The argument here is never null, so the output is never JSON null.
        writer.value(hex != null ? hex : "");
    }

    @Override
    public final TransactionStatusInformation read(JsonReader reader) {
        return new TransactionStatusInformation();
    }
}
