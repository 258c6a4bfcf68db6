package com.talrolio.mpos.sdk.transaction

/** EMV transaction type (tag 9C). */
enum class TransactionType(val emvValue: Byte) {
    PURCHASE(0x00),
    PURCHASE_WITH_CASHBACK(0x09),
    REFUND(0x20)
}
