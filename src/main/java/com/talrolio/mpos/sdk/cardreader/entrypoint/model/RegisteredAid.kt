package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** An AID that a kernel is registered for at the entry point, with the name it is logged under. */
data class RegisteredAid(@JvmField val aid: String, @JvmField val name: String)
