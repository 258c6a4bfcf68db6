package com.talrolio.mpos.sdk.module

import android.app.Application
import com.sdk.module.Module
import com.talrolio.mpos.sdk.cardreader.CardReader
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer
import com.talrolio.mpos.sdk.config.MPosConfiguration
import com.talrolio.mpos.sdk.initialization.CustomInitializer

/** The card-reader module: one reader built from the host's kernels and connectors over the configuration. */
class CardReaderModule(configuration: MPosConfiguration, application: Application, initializer: CustomInitializer) : Module {
    val cardReader = CardReader(
        MPosReaderInitializer(initializer.kernels, initializer.connectors, initializer.numberGenerator),
        configuration.readerConfiguration
    )
}
