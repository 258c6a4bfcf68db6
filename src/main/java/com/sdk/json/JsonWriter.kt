package com.sdk.json

import com.s.dt.Json

/** JSON form of an object, through com.s.dt.Json. */
object JsonWriter {
    @JvmStatic
    fun toJson(value: Any?): String = Json.toJson2(value)
}
