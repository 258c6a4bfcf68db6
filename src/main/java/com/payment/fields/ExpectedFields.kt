package com.payment.fields

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/** A data object of the terminal that the card's PDOL must ask for, with its length (EMV Book 3, Annex A). */
class ExpectedField(@JvmField val name: String, @JvmField val tag: String, private val length: Int) {
    fun acceptsLength(length: Int) = length == this.length
}

/** The terminal's data objects (com.s.eb.TerminalTagList), each of which the PDOL must ask for. */
object ExpectedFields {
    @JvmField
    val ALL = listOf(
        ExpectedField("Terminal Transaction Qualifiers", EmvTag.TERMINAL_TRANSACTION_QUALIFIERS.tag, 4),
        ExpectedField("Amount, Authorised", EmvTag.AMOUNT_AUTHORISED_NUMERIC.tag, 6),
        ExpectedField("Amount, Other", EmvTag.AMOUNT_OTHER_NUMERIC.tag, 6),
        ExpectedField("Terminal Country Code", EmvTag.TERMINAL_COUNTRY_CODE.tag, 2),
        ExpectedField("Transaction Currency Code", EmvTag.TRANSACTION_CURRENCY_CODE.tag, 2),
        ExpectedField("Transaction Date", EmvTag.TRANSACTION_DATE.tag, 3),
        ExpectedField("Transaction Type", EmvTag.TRANSACTION_TYPE.tag, 1),
        ExpectedField("Unpredictable Number", EmvTag.UNPREDICTABLE_NUMBER.tag, 4),
    )
}
