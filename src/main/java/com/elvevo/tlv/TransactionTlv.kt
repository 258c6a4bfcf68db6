package com.elvevo.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.elvevo.encoding.encodeNumeric
import com.elvevo.encoding.formatYyMmDd

// Builds the TLV for an amount, currency, type or date tag of the transaction; null for any other tag.
fun TransactionData.amountAndCurrency(tag: String): Tlv? {
    // Both currency tags carry the same numeric currency code, encoded with 2 as the encodeNumeric
    // argument.
    return when(tag){
        Dashboard.AMOUNT_REFERENCE_CURRENCY.Billing(),
        Dashboard.TRANSACTION_CURRENCY_CODE.Billing() -> Tlv(tag, currency.numericCode.encodeNumeric(2))
        // The binary and numeric "other amount" tags share the cashback value; same for the
        // authorised amount below.
        Dashboard.AMOUNT_OTHER_BINARY.Billing() -> Tlv(tag, emvCashbackAuthorized)
        Dashboard.AMOUNT_OTHER_NUMERIC.Billing() -> Tlv(tag, emvCashbackAuthorized)
        Dashboard.AMOUNT_AUTHORISED_BINARY.Billing() -> Tlv(tag, emvAmountAuthorized)
        Dashboard.AMOUNT_AUTHORISED_NUMERIC.Billing() -> Tlv(tag, emvAmountAuthorized)
        Dashboard.TRANSACTION_TYPE.Billing() -> Tlv(tag, type.emvValue)
        // The date is encoded as year, month, day.
        Dashboard.TRANSACTION_DATE.Billing() -> Tlv(tag, transactionDate.formatYyMmDd())
        else -> null
    }
}
