/*
 * Pairs an application's label and priority TLVs so that clear() can wipe both together.
 */
package com.s.t

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable

data class CardApplication(val applicationLabel: Tlv, val applicationPriority: Tlv) :
        Clearable {
    override fun clear() {
        applicationLabel.clear()
        applicationPriority.clear()
    }
}
