/*
 * Carries the candidate card's aid, feature descriptor and version TLV, destructured in that order
 * when checked against a stored log.
 */
package com.s.dy

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.card.CardFeatureDescriptor

internal data class TearingRecoveryLogMatchingData(
    val candidateAid: String?,
    val cardFeatureDescriptor: CardFeatureDescriptor?,
    val cardVersionNumber: Tlv?,
)
