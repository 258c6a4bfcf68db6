package com.gardatia.debug;

import com.s.dt.Json;

/** Describes an APDU response for the log, as the other responses' toString do: its JSON form. */
public final class ResponseDescriber {
    private ResponseDescriber() {
    }

    public static String describe(Object response) {
        return Json.toJson2(response);
    }
}
