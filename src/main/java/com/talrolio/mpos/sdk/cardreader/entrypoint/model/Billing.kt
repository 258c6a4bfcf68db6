package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** An AID that a kernel is registered for at the entry point (As), with the name it is logged under. */
data class Billing(@JvmField val As: String, @JvmField val Dashboard_2: String)
