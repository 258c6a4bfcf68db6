package com.s.config

/** A terminal data object that the optional check takes from the transaction when its value meets the criteria. */
class OptionalTag(@JvmField val key: String, @JvmField val criteria: String)

/** The settings of the optional check (ci.OptionalCheckStepHandler): none unless the host adds them. */
object OptionalChecks {
    @JvmField
    val optionalTags: MutableList<OptionalTag> = mutableListOf()
}
