package com.s.dp

import java.math.BigDecimal
import java.util.Currency

/** An amount of money, compared by value. */
class Amount(val amount: Double = 0.0, val currency: Currency? = null) {

    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(amount: Double, currency: Currency?, mask: Int, marker: Any?) :
            this(if (mask and 1 != 0) 0.0 else amount, if (mask and 2 != 0) null else currency)

    fun value(): BigDecimal = BigDecimal.valueOf(amount)

    /** True when this amount equals the given one, e.g. zero or a single unit. */
    fun equalsValue(other: Double): Boolean = value().compareTo(BigDecimal.valueOf(other)) == 0

    override fun equals(other: Any?) = other is Amount && other.value().compareTo(value()) == 0 && other.currency == currency

    override fun hashCode() = value().stripTrailingZeros().hashCode()

    override fun toString(): String = value().toPlainString()
}
