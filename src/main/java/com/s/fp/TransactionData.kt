package com.s.fp

/** One entry of a terminal profile's transaction data (TerminalProfile.transactionData). */
class TransactionData
