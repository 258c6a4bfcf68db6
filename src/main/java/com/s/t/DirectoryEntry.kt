/*
 * Describes one directory entry: its ADF name, its application, its kernel identifier and its
 * extended selection TLVs.
 */
package com.s.t

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable

data class DirectoryEntry(
        val adfName: Tlv,
        val cardApplication: CardApplication,
        val kernelIdentifier: Tlv,
        val extendedSelection: Tlv,
        private val orderInData: Int
) : Clearable {
    /** The entry's application label, as Combination reads it. */
    val card get() = cardApplication.applicationLabel

    /**
     * orderInData is an Int, so it is left as it is. Only the four TLV-holding fields are wiped,
     * and the nested application clears its own label and priority.
     */
    override fun clear() {
        adfName.clear()
        cardApplication.clear()
        kernelIdentifier.clear()
        extendedSelection.clear()
    }
}
