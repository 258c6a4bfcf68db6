package com.talrolio.mpos.sdk.module

import com.talrolio.mpos.sdk.cardreader.CardReader
import com.sdk.core.DiscoverMPos

internal object CardReaderLookup : (DiscoverMPos) -> CardReader {

    override fun invoke(discoverMPos: DiscoverMPos): CardReader {
        // A missing or mismatched module is reported as an uninitialized property.
        return runCatching { discoverMPos.findModule(CardReaderModuleMatcher) as CardReaderModule }
            .getOrElse { throw UninitializedPropertyAccessException() }
            .cardReader
    }
}
