package com.stripe.core.bbpos

import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.model.config.ReaderFeatureFlags
import javax.inject.Provider

/**
 * What the reader may be asked about itself, as the reader feature flags allow.
 */
data class DeviceInfoCapabilities(val readerFeatureFlags: ReaderFeatureFlags)

/**
 * Hears the reader's over-the-air updates for the update listener; the debug-log flag is read each
 * time it is needed.
 */
class BbposOtaListener(
    val listener: ReaderUpdateListener,
    private val loggerFactory: LoggerFactory,
    private val debugLogsShouldBeSentToSplunk: Provider<Boolean>,
)
