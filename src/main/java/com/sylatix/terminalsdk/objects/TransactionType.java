package com.sylatix.terminalsdk.objects;

/** Kinds of card transaction the reader SDK runs. */
public enum TransactionType {
    TRANSACTION_TYPE_PURCHASE
}
