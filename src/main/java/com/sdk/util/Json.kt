package com.sdk.util

/** JSON form of an object through com.s.dt.Json. */
fun toJson2(value: Any?): String = com.s.dt.Json.toJson2(value)
