/*
 * Marks each preprocessing entry as forced when its configuration supports status check and the
 * authorized amount matches amountThreshold, then lets the chain proceed.
 */
package com.galvevik.preprocessing

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.ea.ProbeHandler
import com.gardatia.processing.ProcessingContext

class StatusCheckHandler : ProbeHandler {

    /**
     * Matched against amountAuthorized through equalsValue.
     */
    private val amountThreshold: Double = 1.0

    override fun process(context: ProcessingContext) {
        val data = context.stepData() as PreProcessingData
        data.preProcessingIndicators.forEach { (configuration, indicators) ->
            if (configuration.statusCheckSupported == true && data.transactionData.amountAuthorized.equalsValue(
                    amountThreshold
                )
            ) {
                indicators.isForced = true
                indicators.offline
            }
        }
        // Runs after every pair has been visited, whether or not any entry was forced.
        context.proceed()
    }
}
