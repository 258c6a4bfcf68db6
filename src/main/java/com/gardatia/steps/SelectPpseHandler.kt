/*
 * Selects the directory named by aid on the device inside context.perform and stores the response
 * in the step's SelectionData. It passes context.proceed as the second action. The companion
 * samples the maximum heap size only now and then.
 */
package com.gardatia.steps

import com.s.ea.ProbeHandler
import com.gardatia.processing.ProcessingContext
import com.gardatia.selection.SelectionData

class SelectPpseHandler : ProbeHandler {
    private val aid = "2PAY.SYS.DDF01"

    override fun process(context: ProcessingContext) {
        // The cast happens before perform, so step data of another type fails before any device
        // call.
        val selection = context.stepData() as SelectionData
        context.perform({
            selection.ppseResponse = context.deviceInfo().selectPpse(aid)
        }, { context.proceed() })
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedValue = 0

        // Refreshes the cached value only once every 9866561 calls.
        @JvmStatic
        fun sampleMaxMemory(): Int {
            val count = callCount
            val remainder = count % 9866561
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            // toInt truncates the Long byte count to its low 32 bits.
            cachedValue = Runtime.getRuntime().maxMemory().toInt()
            return cachedValue
        }
    }
}
