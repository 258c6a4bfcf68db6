package com.zalratec.candidate

import com.s.hex.HexConverter
import com.s.t.DirectoryEntry
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate

/** One PPSE directory entry matched against one combination; the checks of com.s.aq add it to [candidates]. */
open class CandidateContext(
    @JvmField val candidates: MutableList<Candidate>,
    @JvmField val configuration: CombinationConfiguration,
    @JvmField val tlvs: DirectoryEntry
) {
    @JvmField
    val combination = configuration

    /** The kernel ID that the kernel identifier check settles on. */
    @JvmField
    var resolvedKernel: String? = null

    val adfName: String get() = HexConverter.toHex(tlvs.adfName.content ?: ByteArray(0))

    val aid: String get() = adfName

    val label: String get() = tlvs.cardApplication.applicationLabel.asString()

    val kernelId: String get() = resolvedKernel ?: ""

    /** A missing flag counts as unsupported. */
    val isExtendedSupported: Boolean get() = configuration.extendedSelectionSupportFlag ?: false
}
