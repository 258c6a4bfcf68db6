/*
 * Builds, on first demand, a Dagger component for the handoff client from the dependencies the
 * provider receives, and hands out the reader controller and connection token provider that the
 * component exposes. The component is created lazily inside one property, so both accessor methods
 * read from the same component instance once either has been called, and nothing is built if
 * neither is. The sentinel class method returns a class reference and never touches the component.
 */
package com.stripe.stripeterminal.appsondevices

import android.content.Context

import com.stripe.core.device.SerialSupplier
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.offlinemode.readerevent.ReaderEventContracts
import com.stripe.jvmcore.offlinemode.repositories.OfflineStatusDetailsListener
import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.stripeterminal.appsondevices.dagger.DaggerHandoffClientComponent
import com.stripe.stripeterminal.appsondevices.dagger.HandoffClientComponent
import com.stripe.stripeterminal.appsondevices.dagger.HandoffClientModule
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ReaderActivator

import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor dependency is held only so it can be passed unchanged, in the same order, into
 * HandoffClientModule; constructing the provider does no other work.
 */
internal class HandoffReaderControllerProvider(
    private val context: Context,
    private val apiRequestFactory: ApiRequestFactory,
    private val remoteReaderRequestContextProvider: RemoteReaderRequestContextProvider,
    private val terminalStatusManager: TerminalStatusManager,
    private val jackRabbitApiRequestFactory: JackRabbitApiRequestFactory,
    private val offlineStatusDetailsListener: OfflineStatusDetailsListener,
    private val readerEventsListener: ReaderEventContracts.Listener,
    private val readerActivator: ReaderActivator,
    @AppScope private val appScope: CoroutineScope,
    private val loggerFactory: LoggerFactory,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val serialSupplier: SerialSupplier,
    private val componentHealthLogger: ComponentHealthLogger
) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * component, which is then kept for the provider's lifetime and never rebuilt.
     */
    private val handoffClientComponent: HandoffClientComponent by lazy {
        DaggerHandoffClientComponent.builder()
            .handoffClientModule(
                HandoffClientModule(
                    context,
                    apiRequestFactory,
                    remoteReaderRequestContextProvider,
                    terminalStatusManager,
                    jackRabbitApiRequestFactory,
                    offlineStatusDetailsListener,
                    readerEventsListener,
                    readerActivator,
                    appScope,
                    loggerFactory,
                    featureFlagsRepository,
                    serialSupplier,
                    componentHealthLogger
                )
            )
            .build()
    }

    /**
     * The first call to this or the token provider accessor triggers the component build. Whether
     * repeated calls return the same controller depends on how the component provides it; this
     * method only reads the property.
     */
    fun provideHandoffReaderController(): HandoffReaderController {
        return handoffClientComponent.handoffReaderController
    }

    fun provideHandoffConnectionTokenProvider(): DefaultHandoffConnectionTokenProvider {
        return handoffClientComponent.handoffConnectionTokenProvider
    }

    /**
     * Returns the Class object itself, not an instance, so calling it never triggers the lazy
     * component build.
     */
    fun provideHandoffConnectionTokenProviderSentinelClass(): Class<AppsOnDevicesConnectionTokenProvider> {
        return AppsOnDevicesConnectionTokenProvider::class.java
    }
}
