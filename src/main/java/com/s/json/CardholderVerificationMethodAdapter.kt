/*
 * Converts CardholderVerificationMethod values to and from their JSON string form for Gson. A null
 * value is written as N_A, and a string that matches no constant is read as N_A.
 */
package com.s.json

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CardholderVerificationMethodAdapter : TypeAdapter<Any?>() {

    override fun write(out: JsonWriter, value: Any?) {
        val method = value as CardholderVerificationMethod?
        out.value((method ?: CardholderVerificationMethod.N_A).value)
    }

    override fun read(`in`: JsonReader): Any {
        val str: String = `in`.nextString()
        val values = CardholderVerificationMethod.values()
        // Scans every constant in declaration order, so if two constants share a value, the
        // earlier one is returned.
        return values.firstOrNull { it.value == str } ?: CardholderVerificationMethod.N_A
    }
}
