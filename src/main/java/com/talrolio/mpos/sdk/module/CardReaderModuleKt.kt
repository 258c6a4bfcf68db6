@file:JvmName("CardReaderModuleKt")

package com.talrolio.mpos.sdk.module

import android.app.Application
import com.talrolio.mpos.sdk.cardreader.CardReader
import com.talrolio.mpos.sdk.config.MPosConfiguration
import com.talrolio.mpos.sdk.initialization.CustomInitializer
import com.sdk.core.DiscoverMPos
import com.sdk.delegate.PropertyDelegate
import com.sdk.module.Module

public val DiscoverMPos.cardReader: CardReader by PropertyDelegate(CardReaderLookup)

public fun cardReaderModule(
    configuration: MPosConfiguration,
    application: Application,
    initializer: CustomInitializer,
): Module = CardReaderModule(configuration, application, initializer)
