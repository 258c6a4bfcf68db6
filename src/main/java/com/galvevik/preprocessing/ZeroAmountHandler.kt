/*
 * For each configuration and indicator pair, flags a zero authorized amount unless the
 * configuration explicitly allows zero amounts offline. The value of zeroAmountAllowed chooses
 * between the contactless flag and the offline flag, and then the context proceeds. The companion
 * keeps an elapsed-realtime value that it refreshes only now and then.
 */
package com.galvevik.preprocessing

import android.os.SystemClock
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.ea.ProbeHandler
import com.gardatia.processing.ProcessingContext

class ZeroAmountHandler : ProbeHandler {

    override fun process(context: ProcessingContext) {
        val data = context.stepData() as PreProcessingData

        context.transactionData

        data.preProcessingIndicators.forEach {
            val configuration = it.first
            val indicators = it.second

            // A null value counts as not allowed, because the test below checks for != true.
            val zeroAmountOfflineAllowed = configuration.zeroAmountAllowedForOfflineAllowed

            if (data.transactionData.amountAuthorized.equalsValue(0.0) && zeroAmountOfflineAllowed != true) {
                val zeroAmountAllowed = configuration.zeroAmountAllowed
                // Only an explicit false marks the contactless application not allowed; null or true marks
                // the zero amount instead.
                if (zeroAmountAllowed == false) {
                    indicators.contactless = true
                } else {
                    indicators.offline = true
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
            // callCount 0 gives remainder 0, so the first call refreshes; calls 1 to 6651617
            // return the cache, and call 6651618 refreshes again.
            val count = callCount
            val remainder = count % 6651618
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            // toInt keeps only the low 32 bits of the millisecond count, so the stored value wraps
            // on long uptimes.
            cachedValue = SystemClock.elapsedRealtime().toInt()
            return cachedValue
        }
    }
}
