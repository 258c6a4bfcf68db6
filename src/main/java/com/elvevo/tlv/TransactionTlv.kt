/*
 * Builds one EMV tag's TLV from fields of the receiving TransactionData, converting only the
 * currency code and the date along the way.
 */
package com.elvevo.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.elvevo.encoding.encodeNumeric
import com.elvevo.encoding.formatYyMmDd

// Builds the TLV for an amount, currency, type or date tag of the transaction; null for any other tag.
fun TransactionData.amountAndCurrency(tag: String): Tlv? {
    return when(tag){
        EmvTag.AMOUNT_REFERENCE_CURRENCY.tag,
        EmvTag.TRANSACTION_CURRENCY_CODE.tag -> Tlv(tag, currency.numericCode.encodeNumeric(2))
        // The binary and numeric forms of the other amount both get emvCashbackAuthorized as it
        // is, and the authorised amount below works the same way.
        EmvTag.AMOUNT_OTHER_BINARY.tag -> Tlv(tag, emvCashbackAuthorized)
        EmvTag.AMOUNT_OTHER_NUMERIC.tag -> Tlv(tag, emvCashbackAuthorized)
        EmvTag.AMOUNT_AUTHORISED_BINARY.tag -> Tlv(tag, emvAmountAuthorized)
        EmvTag.AMOUNT_AUTHORISED_NUMERIC.tag -> Tlv(tag, emvAmountAuthorized)
        EmvTag.TRANSACTION_TYPE.tag -> Tlv(tag, type.emvValue)
        EmvTag.TRANSACTION_DATE.tag -> Tlv(tag, transactionDate.formatYyMmDd())
        else -> null
    }
}
