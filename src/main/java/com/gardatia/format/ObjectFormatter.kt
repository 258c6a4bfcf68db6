package com.gardatia.format

import com.s.dt.Json

/** Text form of the gardatia data classes (JSON, through com.s.dt.Json). */
object ObjectFormatter {
    @JvmStatic
    fun format(value: Any?): String = Json.toJson2(value)
}
