/*
 * Decides whether a terminal probe goes on by looking at the application label: it reads the EMV
 * data set and proceeds only when the label TLV exists, has the application-label tag and has
 * content, and otherwise rejects. The companion keeps a counter-driven cache of the process start
 * uptime.
 */
package com.lorlatec.checks

import com.gardatia.tags.EmvDataSet
import com.s.ea.ProbeHandler
import com.s.ea.Terminal

class ApplicationLabelCheck : ProbeHandler {

    override fun handle(sdkTerminal: Terminal<*>) {
        val tlv = sdkTerminal.readData<EmvDataSet>().labelTlv
        var key = com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_LABEL.tag
        if (tlv != null
            && tlv.tag == com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_LABEL.tag
            && tlv.content != null
        ) {
            sdkTerminal.proceed()
        } else {
            sdkTerminal.reject()
        }
    }

    companion object {

        @JvmField
        var cachedStartUptime = 0
        @JvmField
        var startCounter = 0

        // Reads the value again only on every 9196949th call, otherwise returns the cached one.
        @JvmStatic
        fun getCachedStartUptime(): Int {
            // The counter is post-incremented, so the first call (counter 0) reads a fresh value
            // and calls 1 through 9196948 return the cache.
            if (startCounter++ % 9196949 != 0) {
                return cachedStartUptime
            }

            cachedStartUptime = android.os.Process.getStartUptimeMillis().toInt()

            return cachedStartUptime
        }

    }
}
