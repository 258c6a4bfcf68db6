package com.galvevik.preprocessing

import com.talrolio.mpos.sdk.transaction.processing.Connect
import com.s.ea.ProbeHandler
import com.gardatia.processing.ProcessingContext

class StatusCheckHandler : ProbeHandler {

    private val amountThreshold: Double = 1.0

    override fun process(context: ProcessingContext) {
        val data = context.stepData() as Connect
        data.Billing.forEach { (configuration, indicators) ->
            if (configuration.statusCheckSupported == true && data.Dashboard.amountAuthorized.Dashboard(
                    amountThreshold
                )
            ) {
                indicators.Build(true)
                indicators.As()
            }
        }
        // Proceeds whether or not any indicator was set.
        context.proceed()
    }
}
