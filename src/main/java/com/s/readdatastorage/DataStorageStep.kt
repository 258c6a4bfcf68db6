package com.s.readdatastorage

import com.s.datastorage.ReadDataStorageData
import com.s.flow.FlowContext

/** A step of the data storage read, over the data storage settings of the flow. */
internal interface DataStorageStep {
    fun applyTags(terminal: FlowContext<ReadDataStorageData>)

    companion object {
        /** The fallback when the card's data storage can't be read: the host is asked for it. */
        fun start(terminal: FlowContext<ReadDataStorageData>) = DataStorageRequester().applyTags(terminal)
    }
}
