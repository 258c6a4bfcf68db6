/*
 * Wraps the reader configuration and prints it as JSON. It also keeps a process-wide call counter
 * and cached thread id, which getCachedTid reads and updates.
 */
package com.talrolio.mpos.sdk.config

import android.os.Process
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.s.dt.Json

data class MPosConfiguration(val readerConfiguration: ReaderConfiguration) {
    override fun toString(): String {
        return Json.toJson(this)
    }

    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedTid = 0

        // reads the thread id again only on every 7234207th call, starting with the first
        @JvmStatic
        fun getCachedTid(): Int {
            // The count is tested before it is incremented. Calls with counts 0 and 7234207 fetch
            // a new thread id, and counts 1 through 7234206 return cachedTid.
            val shouldFetchNewTid = callCount % 7234207 == 0
            callCount++
            if (!shouldFetchNewTid) {
                return cachedTid
            }

            cachedTid = Process.myTid()
            return cachedTid
        }

    }
}
