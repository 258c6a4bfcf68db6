package com.s.template

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The card's log entry (9F4D), its form factor indicator (9F6E) and the data objects after them. */
class LogEntryTemplate(val logEntry: Tlv, val formFactorIdentifier: Tlv, val tlvs: List<Tlv>)
