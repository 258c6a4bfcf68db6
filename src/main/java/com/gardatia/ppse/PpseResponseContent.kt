/*
 * Holds the nullable FCI template of a PPSE response; toString prints it under a fixed label.
 */
package com.gardatia.ppse

import com.s.t.FciTemplate
import com.s.t.ProprietaryTemplateDataPpse

data class PpseResponseContent(
    @JvmField val fciTemplate: FciTemplate<ProprietaryTemplateDataPpse>?,
) {
    override fun toString(): String = "SelectPPSEResponseContent(fciTemplate=$fciTemplate)"
}
