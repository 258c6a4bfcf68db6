/*
 * Gson adapter that writes terminal verification results as their hex string and reads back a new
 * default instance; it also caches the process start time behind a call counter.
 */
package com.s.dx;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.gardatia.verification.TerminalVerificationResults;

import java.io.IOException;

public final class TvrTypeAdapter extends TypeAdapter<TerminalVerificationResults> {
    public static int sequence;
    public static int startTime;

    @Override
    public final void write(JsonWriter out, TerminalVerificationResults value) throws IOException {
        // The hex form is the value; a missing object or hex form becomes "".

        String hex = value != null ? value.toHexString() : null;
        out.value(hex != null ? hex : "");
    }

    @Override
    public final TerminalVerificationResults read(JsonReader reader) {
        TerminalVerificationResults results = new TerminalVerificationResults();

        return results;
    }

    public static int nextStartTime() {
        int i = sequence;
        sequence++;
        // Refreshes when the count before this call is a multiple of 9512733, including the first
        // call at count 0; other calls return the cached value.
        if (i % 9512733 != 0) {
            return startTime;
        }
        // The long elapsed-realtime value is narrowed to int, keeping only its low 32 bits.
        int i2 = (int) android.os.Process.getStartElapsedRealtime();
        startTime = i2;
        return i2;
    }

}
