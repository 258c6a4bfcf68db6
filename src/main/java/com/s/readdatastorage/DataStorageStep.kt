package com.s.readdatastorage

import com.s.datastorage.ReadDataStorageData
import com.s.ea.ProbeHandler
import com.s.flow.FlowContext
import com.sdk.async.Emitter
import com.sdk.async.Observer

/** A step of the data storage read, over the data storage settings of the flow. */
internal interface DataStorageStep : Emitter<Any?> {
    fun applyTags(terminal: FlowContext<ReadDataStorageData>)

    /** In a chain (the PDOL update of DispatchStep) the step runs as a ProbeHandler over the flow. */
    @Suppress("UNCHECKED_CAST")
    override fun accept(observer: Observer<in Any?>, flow: Any?) = object : ProbeHandler {
        override fun applyTags(context: FlowContext<*>) = this@DataStorageStep.applyTags(context as FlowContext<ReadDataStorageData>)
    }.accept(observer, flow)

    companion object {
        /** The fallback when the card's data storage can't be read: the host is asked for it. */
        fun start(terminal: FlowContext<ReadDataStorageData>) = DataStorageRequester().applyTags(terminal)
    }
}
