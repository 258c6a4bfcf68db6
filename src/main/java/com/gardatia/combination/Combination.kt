/*
 * Groups the candidates, the combination configuration and their directory entry, with a label set
 * after construction. It derives a decoded card label and the extended selection flag, and
 * serializes itself through Json.
 */
package com.gardatia.combination

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate
import com.gardatia.tlv.DirectoryEntry
import com.gardatia.util.ByteUtils
import com.s.dt.Json

data class Combination(
    @JvmField val candidates: List<Candidate>,
    @JvmField val configuration: CombinationConfiguration,
    @JvmField val directoryEntry: DirectoryEntry
) {
    @JvmField
    var label: String? = null

    fun currentLabel(): String? = label

    fun decodedLabel(): String {
        // Missing card content yields an empty string rather than null.
        return directoryEntry.card.content?.let { ByteUtils.decode(it) } ?: ""
    }

    /**
     * A null flag reads as unsupported.
     */
    fun isExtendedSupported(): Boolean = configuration.extendedSelectionSupportFlag ?: false

    override fun toString(): String = Json.stringify(this)
}
