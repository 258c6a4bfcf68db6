package com.gardatia.request

import android.view.View
import android.view.ViewConfiguration

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators
import com.gardatia.data.TransactionData
import com.gardatia.format.ObjectFormatter
import com.gardatia.loader.MethodCache

import java.lang.reflect.Method

/**
 * Transaction data together with the processing indicators of the current transaction.
 */
data class ProcessingRequest(
    /**
     * transaction data to be processed
     */
    val transactionData: TransactionData?,
    /**
     * processing indicators for the current transaction
     */
    val indicators: PreProcessingIndicators?
) {
    override fun toString(): String = ObjectFormatter.format(this)

    companion object {
        /**
         * Looks up the target method, resolving it when it is not cached, and invokes it statically
         * with both arguments. The cause of a failure is rethrown in place of the wrapping exception.
         */
        @JvmStatic
        fun dispatch(first: Any?, second: Any?) {
            try {
                // Arguments are laid out in the order the resolved method takes them: first, then
                // second.
                val args = arrayOfNulls<Any>(2)
                args[1] = second
                args[0] = first
                // A cache miss falls through to resolve, which is given the two Object parameter
                // types.
                val cached = MethodCache.get(1955233181)
                ((cached
                    ?: MethodCache.resolve(
                        28 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 3062,
                        (35015 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(), 1201317758, false, "d",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )) as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflective invoke wraps thrown exceptions, so the cause is rethrown to keep the
                // original exception visible to callers.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                // With no cause, the caught throwable itself propagates unchanged.
                throw e
            }
        }
    }
}
