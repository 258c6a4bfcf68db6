package com.engine.records

import com.s.readrecord.ReadRecordParameter
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The records read for one AFL entry: its first odaRecordsCount records are signed static data. */
class RecordGroup(val entry: ReadRecordParameter, val records: List<Record>) {
    /** One record as read (its record template). */
    class Record(private val template: Tlv) {
        fun tlv() = template
    }
}
