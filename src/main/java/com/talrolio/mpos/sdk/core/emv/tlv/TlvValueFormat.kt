/*
 * Pairs one Tlv with a TlvFormat in a data class that compares by both values.
 */
package com.talrolio.mpos.sdk.core.emv.tlv

@Suppress("unused")
data class TlvValueFormat(val tlv: Tlv, val format: TlvFormat)
