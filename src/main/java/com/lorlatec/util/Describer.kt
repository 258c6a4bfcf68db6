package com.lorlatec.util

import com.s.dt.Json

/** Describes a value for the log as the SDK's other models do: its JSON form. */
object Describer {
    @JvmStatic
    fun describe(value: Any): String = Json.toJson2(value)
}
