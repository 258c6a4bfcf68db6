/*
 * Wraps an optional PPSE issuer-data object. clear() wipes it and then drops the reference, so
 * repeat calls do nothing.
 */
package com.s.t

import com.s.ds.Clearable

data class ProprietaryTemplateDataPpse(var fciIssuerData: FciIssuerDataPpse?) : Clearable {

    private constructor() : this(null)

    override fun toString() = "ProprietaryTemplateDataPpse(fciIssuerData=$fciIssuerData)"

    override fun clear() {
        fciIssuerData?.clear()
        fciIssuerData = null
    }
}
