package com.sdk.model

import com.s.dt.Json

class ResultCodeRule(val label: String, val range: IntRange, val tag: String, private val predicate: (Int) -> Boolean) {

    /**
     * The default predicate accepts every code, so a rule built this way matches on range alone.
     */
    constructor(label: String, range: IntRange, tag: String) : this(label, range, tag, { _: Int -> true })

    fun matches(resultCode: Int): Boolean {
        // A code must fall inside the range and also pass the predicate; the predicate is never
        // consulted for codes outside the range.
        return resultCode in range && predicate(resultCode)
    }

    override fun toString(): String {
        return Json.toJson(this)
    }
}
