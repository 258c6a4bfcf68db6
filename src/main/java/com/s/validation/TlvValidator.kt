package com.s.validation

import com.s.dt.ByteUtils
import com.s.model.Condition
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The criteria of a value: a regular expression over its hex (upper case; "" when absent). */
class ValueCondition(private val criteria: String) : Condition {
    override fun matches(value: ByteArray?) = Regex(criteria).matches(value?.let { ByteUtils.toHex(it) } ?: "")
}

/** Checks a data object against a condition; name tells the step that checks. */
class TlvValidator(private val condition: Condition, val name: String) : Validator<Tlv> {
    override fun isValid(value: Any?) = condition.matches((value as Tlv).content)
}
