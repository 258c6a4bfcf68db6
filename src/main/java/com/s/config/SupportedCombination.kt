package com.s.config

/** One supported combination of a transaction support entry (TransactionSupport.supportedCombinations). */
class SupportedCombination
