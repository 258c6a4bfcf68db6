package com.gardatia.tags

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.format.ObjectFormatter
import com.s.t.ProprietaryTemplateDataSelect

/**
 * Container object holding Tlv structure elements.
 */
data class EmvDataSet(
    val tlv: Tlv? = null,
    val template: ProprietaryTemplateDataSelect? = null,
    val nestedTlv: Tlv? = null,
    val valueTlv: Tlv? = null,
    val enabled: Boolean = false
) {
    /** The same values under the names the select-response checks read. */
    @JvmField
    val templateData = template

    @JvmField
    val onlineCryptogramRequired = enabled

    @JvmField
    val checkedTlv = valueTlv

    val dfNameTlv: Tlv?
        get() = tlv

    val labelTlv: Tlv?
        get() = template?.cardApplication?.applicationLabel

    /**
     * Text form comes from ObjectFormatter rather than the generated data class format, so every
     * field goes through one shared formatter.
     */
    override fun toString(): String = ObjectFormatter.format(this)
}
