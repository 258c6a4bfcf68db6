package com.gardatia.ppse

import com.gardatia.tlv.FciTemplate
import com.gardatia.tlv.TlvTag

data class PpseResponseContent(
    @JvmField val fciTemplate: TlvTag<FciTemplate>,
) {
    /**
     * The printed name is SelectPPSEResponseContent, not this class's own name.
     */
    override fun toString(): String = "SelectPPSEResponseContent(fciTemplate=$fciTemplate)"
}
