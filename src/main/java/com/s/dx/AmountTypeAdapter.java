/*
 * Gson adapter that writes an Amount as its toString text, or JSON null, and reads back a fixed
 * default Amount; it also caches the process id, refreshed on a call counter.
 */
package com.s.dx;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.dp.Amount;

import java.io.IOException;

public final class AmountTypeAdapter extends TypeAdapter<Amount> {
    public static int counter;
    public static int pid;

    @Override
    public final void write(JsonWriter writer, Amount amount) throws IOException {
        if (writer != null) {
            writer.value(amount != null ? amount.toString() : null);
        }
    }

    @Override
    public final Amount read(JsonReader reader) {
        return new Amount(0.0, null, 3, null);
    }

    public static int nextPid() {
        int i = counter;
        counter++;
        // Refreshes only when the count before this call is a multiple of 7990024, which includes
        // the first call at count 0.
        if (i % 7990024 != 0) {
            return pid;
        }
        int newPid = android.os.Process.myPid();
        pid = newPid;
        return newPid;
    }
}
