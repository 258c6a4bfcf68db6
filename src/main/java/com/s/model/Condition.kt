package com.s.model

/** A rule that a data object's value meets or not (null: the data object is absent). */
fun interface Condition {
    fun matches(value: ByteArray?): Boolean
}
