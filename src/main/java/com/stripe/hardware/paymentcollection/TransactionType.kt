package com.stripe.hardware.paymentcollection

/**
 * What the reader is told a card read is for.
 */
enum class TransactionType {
    CHARGE,
    REFUND,
}
