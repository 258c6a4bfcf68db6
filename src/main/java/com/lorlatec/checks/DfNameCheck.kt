/*
 * Decides whether a terminal probe goes on by looking at the DF name: it proceeds only when the
 * DF-name TLV exists, has the dedicated-file-name tag and has content, and otherwise rejects. The
 * companion caches the runtime's maximum memory behind a call counter.
 */
package com.lorlatec.checks

import com.gardatia.tags.EmvDataSet
import com.s.ea.ProbeHandler
import com.s.ea.Terminal

class DfNameCheck : ProbeHandler {

    override fun handle(sdkTerminal: Terminal<*>) {
        val tlv = sdkTerminal.readData<EmvDataSet>().dfNameTlv
        var key = com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.DEDICATED_FILE_DF_NAME.tag
        if (tlv != null
            && tlv.tag == key
            && tlv.content != null
        ) {
            sdkTerminal.proceed()
        } else {
            sdkTerminal.reject()
        }
    }

    companion object {

        @JvmField
        var callCounter = 0
        @JvmField
        var cachedMaxMemory = 0

        // Reads the value again only on every 6928736th call, otherwise returns the cached one.
        @JvmStatic
        fun maxMemoryCached(): Int {
            if (callCounter++ % 6928736 != 0) {
                return cachedMaxMemory
            }

            // maxMemory returns a Long byte count, and toInt keeps only its low 32 bits.
            cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            return cachedMaxMemory
        }

    }
}
