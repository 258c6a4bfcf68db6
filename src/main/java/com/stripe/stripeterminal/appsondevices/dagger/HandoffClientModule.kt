/*
 * Dagger module that wires the handoff client's AIDL RPC stack. Values passed to the constructor
 * are handed back as bindings unchanged. The remaining bindings are built from them in a chain:
 * the AidlConnectionListener feeds one AidlServiceConnection, which feeds one AidlRpcClient
 * exposed as AidlWireClient. That client backs a singleton HandoffRpcClient, shared by
 * HandoffReaderController and DefaultHandoffConnectionTokenProvider. The controller and
 * HandoffRpcCallbackListener are unscoped, so each injection builds a new instance; the controller
 * receives listeners through a Provider so it can create them on demand.
 */
package com.stripe.stripeterminal.appsondevices.dagger

import android.content.Context

import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.dagger.AidlRpcModule
import com.stripe.core.aidlrpcclient.AidlConnectionListener
import com.stripe.core.aidlrpcclient.AidlRpcClient
import com.stripe.core.aidlrpcclient.AidlServiceConnection
import com.stripe.core.device.SerialSupplier
import com.stripe.crpcclient.CrpcRequestContextProvider
import com.stripe.jvmcore.dagger.Aidl
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.dagger.ForApplication
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.offlinemode.readerevent.ReaderEventContracts
import com.stripe.jvmcore.offlinemode.repositories.OfflineStatusDetailsListener
import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.stripeterminal.appsondevices.DefaultHandoffConnectionTokenProvider
import com.stripe.stripeterminal.appsondevices.HandoffAidlConnectionListener
import com.stripe.stripeterminal.appsondevices.HandoffReaderController
import com.stripe.stripeterminal.appsondevices.HandoffRpcCallbackListener
import com.stripe.stripeterminal.appsondevices.HandoffRpcClient
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ReaderActivator
import com.stripe.wirecrpc.AidlWireClient

import dagger.Module
import dagger.Provides

import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Provides dependencies required to communicate via AIDL RPCs.
 */
@Module(includes = [AidlRpcModule::class])
class HandoffClientModule(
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
  private val componentHealthLogger: ComponentHealthLogger,
) {
  /**
   * Pass-through binding: every request returns the one instance given to the constructor.
   */
  @Provides
  fun provideLoggerFactory(): LoggerFactory = loggerFactory

  @Provides
  fun provideComponentHealthLogger(): ComponentHealthLogger = componentHealthLogger

  @ForApplication
  @Provides
  @Singleton
  fun provideContext(): Context {
    return context.applicationContext
  }

  @Provides
  fun provideApiRequestFactory(): ApiRequestFactory = apiRequestFactory

  @Provides
  fun provideJackrabbitApiRequestFactory(): JackRabbitApiRequestFactory {
    return jackRabbitApiRequestFactory
  }

  @Provides
  @IO
  fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

  @Provides
  @Aidl
  fun provideCrpcRequestContextProvider(): CrpcRequestContextProvider {
    return remoteReaderRequestContextProvider as CrpcRequestContextProvider
  }

  @Singleton
  @Provides
  fun provideTerminalStatusManager(): TerminalStatusManager {
    return terminalStatusManager
  }

  /**
   * JvmName pins the JVM method name of this internal function to the module-suffixed form Kotlin
   * uses for internal members. The same pattern appears on the other internal providers.
   */
  @Singleton
  @Provides
  @JvmName("provideAidlConnectionListener\$terminalsdk_handoffclient")
  internal fun provideAidlConnectionListener(): AidlConnectionListener {
    // Uses the constructor's terminalStatusManager field directly rather than an injected
    // parameter; with @Singleton, one listener serves all AIDL connection events.
    return HandoffAidlConnectionListener(
      terminalStatusManager = terminalStatusManager,
      logger = loggerFactory.create(HandoffAidlConnectionListener::class)
    )
  }

  /**
   * Provides the AidlServiceConnection for the reader service.
   */
  @Singleton
  @Provides
  fun provideReaderAidlServiceConnection(
    readerConnectionListener: AidlConnectionListener,
    loggerFactory: LoggerFactory
  ): AidlServiceConnection {
    return AidlServiceConnection(readerConnectionListener, "HandoffClient", loggerFactory)
  }

  @Singleton
  @Provides
  fun provideReaderAidlRpcClient(
    @ForApplication context: Context,
    @Aidl crpcRequestContextProvider: CrpcRequestContextProvider,
    aidlServiceConnection: AidlServiceConnection,
    loggerFactory: LoggerFactory
  ): AidlWireClient {
    // The concrete AidlRpcClient is bound only as AidlWireClient, and HandoffRpcClient consumes it
    // through that interface.
    return AidlRpcClient(
      context,
      crpcRequestContextProvider,
      aidlServiceConnection,
      logger = loggerFactory
    )
  }

  @Provides
  @JvmName("provideHandoffReaderController\$terminalsdk_handoffclient")
  internal fun provideHandoffReaderController(
    handoffRpcClient: HandoffRpcClient,
    jackRabbitApiRequestFactory: JackRabbitApiRequestFactory,
    @Aidl remoteReaderRequestContextProvider: CrpcRequestContextProvider,
    callbackListenerFactory: Provider<HandoffRpcCallbackListener>,
    terminalStatusManager: TerminalStatusManager,
    readerAidlServer: AidlServers.Reader,
    loggerFactory: LoggerFactory
  ): HandoffReaderController {
    return HandoffReaderController(
      handoffRpcClient = handoffRpcClient,
      jackRabbitApiRequestFactory = jackRabbitApiRequestFactory,
      crpcRequestContextProvider = remoteReaderRequestContextProvider,
      callbackListenerFactory = callbackListenerFactory,
      loggerFactory = loggerFactory,
      logger = loggerFactory.create(HandoffReaderController::class),
      terminalStatusManager = terminalStatusManager,
      readerAidlServer = readerAidlServer,
    )
  }

  @Singleton
  @Provides
  @JvmName("provideHandoffConnectionTokenProvider\$terminalsdk_handoffclient")
  internal fun provideHandoffConnectionTokenProvider(
    handoffRpcClient: HandoffRpcClient,
    readerAidlServer: AidlServers.Reader,
    loggerFactory: LoggerFactory,
    componentHealthLogger: ComponentHealthLogger,
    @ForApplication context: Context
  ): DefaultHandoffConnectionTokenProvider {
    // isStandalonePosPackage is true only when the host app's package name exactly equals
    // STANDALONE_POS_PACKAGE_NAME; any other package, including one with a different suffix, gives
    // false.
    return DefaultHandoffConnectionTokenProvider(
      handoffRpcClient = handoffRpcClient,
      readerAidlServer = readerAidlServer,
      componentHealthLogger = componentHealthLogger,
      loggerFactory = loggerFactory,
      isStandalonePosPackage = context.packageName == STANDALONE_POS_PACKAGE_NAME
    )
  }

  @Provides
  @JvmName("provideHandoffRpcCallbackListener\$terminalsdk_handoffclient")
  internal fun provideHandoffRpcCallbackListener(
    terminalStatusManager: TerminalStatusManager
  ): HandoffRpcCallbackListener {
    // The listener is given the app-wide coroutine scope rather than a scope tied to the
    // controller that requests it.
    return HandoffRpcCallbackListener(
      externalScope = appScope,
      terminalStatusManager = terminalStatusManager,
      offlineStatusDetailsListener = offlineStatusDetailsListener,
      logger = loggerFactory.create(HandoffRpcCallbackListener::class),
      readerEventsListener = readerEventsListener,
      readerActivator = readerActivator,
      featureFlagsRepository = featureFlagsRepository,
    )
  }

  /**
   * Singleton so the controller and the token provider send RPCs through the same wire client and
   * connection.
   */
  @Singleton
  @Provides
  @JvmName("provideHandoffRpcClient\$terminalsdk_handoffclient")
  internal fun provideHandoffRpcClient(
    readerAidlWireClient: AidlWireClient
  ): HandoffRpcClient {
    return HandoffRpcClient(
      wireClient = readerAidlWireClient,
      logger = loggerFactory.create(HandoffRpcClient::class)
    )
  }

  /**
   * Singleton pass-through of the constructor's SerialSupplier.
   */
  @Provides
  @Singleton
  internal fun provideSerialSupplier(): SerialSupplier {
    return serialSupplier
  }

  companion object {
    /**
     * Compared against context.packageName when building the token provider.
     */
    const val STANDALONE_POS_PACKAGE_NAME = "com.stripe.standalone.app"
  }
}
