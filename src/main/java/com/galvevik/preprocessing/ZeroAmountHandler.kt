package com.galvevik.preprocessing

import android.os.SystemClock
import com.talrolio.mpos.sdk.transaction.processing.Connect
import com.s.ea.ProbeHandler
import com.gardatia.processing.ProcessingContext

class ZeroAmountHandler : ProbeHandler {

    override fun process(context: ProcessingContext) {
        val data = context.stepData() as Connect

        context.transactionData

        data.Billing.forEach {
            val configuration = it.first
            val indicators = it.second

            val zeroAmountOfflineAllowed = configuration.zeroAmountAllowedForOfflineAllowed

            // Skipped when zero-amount offline is explicitly allowed; a null flag counts as not
            // allowed.
            if (data.Dashboard.amountAuthorized.Dashboard(0.0) && zeroAmountOfflineAllowed != true) {
                val zeroAmountAllowed = configuration.zeroAmountAllowed
                // Only an explicit false takes the Billing branch; null or true sets As instead.
                if (zeroAmountAllowed == false) {
                    indicators.Billing(true)
                } else {
                    indicators.As(true)
                }
            }
        }

        context.proceed()
    }

    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Refreshes the cached value only once every 6651618 calls.
        @JvmStatic
        fun sampleElapsedRealtime(): Int {
            val count = callCount
            val remainder = count % 6651618
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            // elapsedRealtime returns a Long; toInt keeps the low 32 bits, so the value turns
            // negative after 2^31 ms, about 24.9 days of uptime.
            cachedValue = SystemClock.elapsedRealtime().toInt()
            return cachedValue
        }
    }
}
