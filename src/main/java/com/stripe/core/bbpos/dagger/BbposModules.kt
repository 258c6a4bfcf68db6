package com.stripe.core.bbpos.dagger

import com.stripe.core.bbpos.BbposOtaListener
import com.stripe.core.bbpos.DeviceInfoCapabilities
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.jvmcore.featureflag.dagger.DebugLogsShouldBeSentToSplunk
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.model.config.ReaderFeatureFlags
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class BbposSdkModule {
    @Provides
    @JvmName("provideStackTraceCapabilities\$bbpos_sdk")
    internal fun provideStackTraceCapabilities(readerFeatureFlags: ReaderFeatureFlags): DeviceInfoCapabilities =
        DeviceInfoCapabilities(readerFeatureFlags)
}

@Module
object BbposUpdateModule {
    @Provides
    fun provideBbposOtaListener(
        listener: ReaderUpdateListener,
        loggerFactory: LoggerFactory,
        @DebugLogsShouldBeSentToSplunk debugLogsShouldBeSentToSplunk: Provider<Boolean>,
    ): BbposOtaListener = BbposOtaListener(listener, loggerFactory, debugLogsShouldBeSentToSplunk)
}
