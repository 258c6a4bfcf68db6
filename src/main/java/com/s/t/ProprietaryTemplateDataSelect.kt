package com.s.t

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.Json
import com.s.ds.Clearable

data class ProprietaryTemplateDataSelect(
        var cardApplication: CardApplication?,
        var tag: Tlv?,
        var length: Tlv?,
        var issuerData: Tlv?,
        var value: Tlv?,
        var fciIssuerData: FciIssuerDataSelect?
) : Clearable {

    /**
     * The private no-argument constructor builds an instance with every field null, and clear
     * skips null fields.
     */
    /** The fields under the names SelectApplicationResponse reads: ADF name (4F), application template (61), SFI (88), PDOL (9F38). */
    val dedicatedFileName get() = tag
    val applicationTemplate get() = value
    val applicationLabel get() = cardApplication?.applicationLabel
    val fileControlInfo get() = this
    val sfi get() = length
    val pdol get() = issuerData
    val recordData get() = fciIssuerData

    val discretionaryData get() = fciIssuerData

    /** What the SELECT-response checks need of it: the PDOL, and the application label (50). */
    @JvmField
    val templateData = com.gardatia.template.TemplateData(issuerData)

    @JvmField
    val tlv = cardApplication?.applicationLabel

    private constructor() : this(null, null, null, null, null, null)

    override fun toString() = Json.toJson2(this)

    /**
     * Fields are cleared but keep their references, so toString afterwards still serializes the
     * cleared values.
     */
    override fun clear() {
        cardApplication?.clear()
        tag?.clear()
        length?.clear()
        issuerData?.clear()
        value?.clear()
        fciIssuerData?.clear()
    }
}
