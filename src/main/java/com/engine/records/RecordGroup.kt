package com.engine.records

import com.s.read.ReadResponseContent
import com.s.readrecord.ReadRecordParameter

/** The records read for one AFL entry: its first odaRecordsCount records are signed static data. */
class RecordGroup(val entry: ReadRecordParameter, val records: List<Record>) {
    /** One record as read: the content of its record template (70). */
    class Record(private val template: ReadResponseContent) {
        fun tlv() = template
    }
}
