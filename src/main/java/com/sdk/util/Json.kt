package com.sdk.util

/** JSON form of an object through com.s.dt.Json. */
fun toJson2(value: Any?): String = com.s.dt.Json.toJson2(value)

/** The value as one byte (an APDU's Le). */
fun Int.toBytes(): ByteArray = byteArrayOf(toByte())

/** JSON form of this object (the receiver form of toJson2). */
@JvmName("receiverToJson2")
fun Any.toJson2(): String = toJson2(this)
