/*
 * Builds the object graph for the handoff client. A builder collects a required
 * HandoffClientModule and an optional BuildValuesModule. The component implementation then wires
 * the providers that supply the reader controller, the connection token provider and the logger
 * factory. The constructor runs initialize once, which creates every provider in dependency order.
 * Providers wrapped in DoubleCheck or SingleCheck keep their first result for the life of that
 * component instance, and the others call their module method on every request. So two components
 * built from the same module share nothing that this code caches.
 */
package com.stripe.stripeterminal.appsondevices.dagger;

import android.content.Context;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.core.aidlrpc.AppPackageName;
import com.stripe.core.aidlrpc.dagger.AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory;
import com.stripe.core.aidlrpc.dagger.AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory;
import com.stripe.core.aidlrpcclient.AidlConnectionListener;
import com.stripe.core.aidlrpcclient.AidlServiceConnection;
import com.stripe.core.device.HardwareManufacturer;
import com.stripe.core.device.HardwareManufacturerFactory;
import com.stripe.core.device.dagger.BuildValuesModule;
import com.stripe.core.device.dagger.BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory;
import com.stripe.core.device.dagger.BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory;
import com.stripe.core.device.dagger.SdkIntModule;
import com.stripe.crpcclient.CrpcRequestContextProvider;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.loggingmodels.ComponentHealthLogger;
import com.stripe.stripeterminal.appsondevices.DefaultHandoffConnectionTokenProvider;
import com.stripe.stripeterminal.appsondevices.HandoffReaderController;
import com.stripe.stripeterminal.appsondevices.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.appsondevices.HandoffRpcClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.wirecrpc.AidlWireClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Holds no state of its own: the private constructor blocks instantiation, so builder() is the
 * only way in.
 */
public final class DaggerHandoffClientComponent {
  private DaggerHandoffClientComponent() {
  }

  /**
   * Returns a new Builder on each call, so module settings never carry over from one component to
   * the next.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules before build. The setters return this for chaining and throw
   * NullPointerException on null right away, rather than at build time.
   */
  public static final class Builder {
    private HandoffClientModule handoffClientModule;

    private BuildValuesModule buildValuesModule;

    private Builder() {
    }

    public Builder handoffClientModule(HandoffClientModule handoffClientModule) {
      this.handoffClientModule = Preconditions.checkNotNull(handoffClientModule);
      return this;
    }

    @Deprecated
    public Builder sdkIntModule(SdkIntModule sdkIntModule) {
      Preconditions.checkNotNull(sdkIntModule);
      return this;
    }

    public Builder buildValuesModule(BuildValuesModule buildValuesModule) {
      this.buildValuesModule = Preconditions.checkNotNull(buildValuesModule);
      return this;
    }

    /**
     * Throws IllegalStateException, naming HandoffClientModule, if that module was never set,
     * because it supplies the context and most bindings. BuildValuesModule, by contrast, falls
     * back to a default instance when omitted.
     */
    public HandoffClientComponent build() {
      Preconditions.checkBuilderRequirement(handoffClientModule, HandoffClientModule.class);
      if (buildValuesModule == null) {
        this.buildValuesModule = new BuildValuesModule();
      }
      return new HandoffClientComponentImpl(handoffClientModule, buildValuesModule);
    }
  }

  /**
   * Each instance owns its own caching providers, so objects such as the RPC client are shared
   * only within one component.
   */
  private static final class HandoffClientComponentImpl implements HandoffClientComponent {
    private final HandoffClientComponentImpl handoffClientComponentImpl = this;

    private final HandoffClientModule handoffClientModule;

    /**
     * These fields are assigned only in initialize, which runs from the constructor, and are not
     * reassigned afterwards.
     */
    private Provider<Context> provideContextProvider;

    private Provider<CrpcRequestContextProvider> provideCrpcRequestContextProvider;

    private Provider<AidlConnectionListener> provideAidlConnectionListener$terminalsdk_handoffclientProvider;

    private Provider<LoggerFactory> provideLoggerFactoryProvider;

    private Provider<AidlServiceConnection> provideReaderAidlServiceConnectionProvider;

    private Provider<AidlWireClient> provideReaderAidlRpcClientProvider;

    private Provider<HandoffRpcClient> provideHandoffRpcClient$terminalsdk_handoffclientProvider;

    private Provider<TerminalStatusManager> provideTerminalStatusManagerProvider;

    private Provider<HandoffRpcCallbackListener> provideHandoffRpcCallbackListener$terminalsdk_handoffclientProvider;

    private Provider<AppPackageName.Reader> provideReaderAppPackageName$core_modules_aidlrpcProvider;

    private Provider<AidlServers.Reader> provideReaderAidlServer$core_modules_aidlrpcProvider;

    private Provider<ComponentHealthLogger> provideComponentHealthLoggerProvider;

    private Provider<DefaultHandoffConnectionTokenProvider> provideHandoffConnectionTokenProvider$terminalsdk_handoffclientProvider;

    private Provider<HardwareManufacturerFactory> provideHardwareManufacturerFactory$core_modules_deviceProvider;

    private Provider<HardwareManufacturer> provideHardwareManufacturer$core_modules_deviceProvider;

    private HandoffClientComponentImpl(HandoffClientModule handoffClientModuleParam,
        BuildValuesModule buildValuesModuleParam) {
      this.handoffClientModule = handoffClientModuleParam;
      initialize(handoffClientModuleParam, buildValuesModuleParam);

    }

    /**
     * Order matters: each factory captures the provider fields passed to it at the moment it is
     * created. Moving a line above one of its inputs would hand that factory a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HandoffClientModule handoffClientModuleParam,
        final BuildValuesModule buildValuesModuleParam) {
      // DoubleCheck caches the first result under a lock. So the context, connection listener,
      // service connection, wire client and RPC client are each built at most once per component.
      this.provideContextProvider = DoubleCheck.provider(HandoffClientModule_ProvideContextFactory.create(handoffClientModuleParam));
      // Left uncached: every request calls the module's provideCrpcRequestContextProvider again,
      // and the same holds for the logger factory two lines below.
      this.provideCrpcRequestContextProvider = HandoffClientModule_ProvideCrpcRequestContextProviderFactory.create(handoffClientModuleParam);
      this.provideAidlConnectionListener$terminalsdk_handoffclientProvider = DoubleCheck.provider(HandoffClientModule_ProvideAidlConnectionListener$terminalsdk_handoffclientFactory.create(handoffClientModuleParam));
      this.provideLoggerFactoryProvider = HandoffClientModule_ProvideLoggerFactoryFactory.create(handoffClientModuleParam);
      // The service connection needs the connection listener and the logger factory. The wire
      // client then builds on that connection plus the context and request context, and the
      // HandoffRpcClient is built from the wire client.
      this.provideReaderAidlServiceConnectionProvider = DoubleCheck.provider(HandoffClientModule_ProvideReaderAidlServiceConnectionFactory.create(handoffClientModuleParam, provideAidlConnectionListener$terminalsdk_handoffclientProvider, provideLoggerFactoryProvider));
      this.provideReaderAidlRpcClientProvider = DoubleCheck.provider(HandoffClientModule_ProvideReaderAidlRpcClientFactory.create(handoffClientModuleParam, provideContextProvider, provideCrpcRequestContextProvider, provideReaderAidlServiceConnectionProvider, provideLoggerFactoryProvider));
      this.provideHandoffRpcClient$terminalsdk_handoffclientProvider = DoubleCheck.provider(HandoffClientModule_ProvideHandoffRpcClient$terminalsdk_handoffclientFactory.create(handoffClientModuleParam, provideReaderAidlRpcClientProvider));
      this.provideTerminalStatusManagerProvider = DoubleCheck.provider(HandoffClientModule_ProvideTerminalStatusManagerFactory.create(handoffClientModuleParam));
      // Not cached, so each get on this provider asks the module for a callback listener again.
      // This provider object itself, not a single listener, is what the reader controller
      // receives.
      this.provideHandoffRpcCallbackListener$terminalsdk_handoffclientProvider = HandoffClientModule_ProvideHandoffRpcCallbackListener$terminalsdk_handoffclientFactory.create(handoffClientModuleParam, provideTerminalStatusManagerProvider);
      // SingleCheck also keeps the first result, but without locking, so concurrent first calls
      // may run the module method more than once.
      this.provideHardwareManufacturerFactory$core_modules_deviceProvider = SingleCheck.provider(BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory.create(buildValuesModuleParam));
      this.provideHardwareManufacturer$core_modules_deviceProvider = SingleCheck.provider(BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory.create(buildValuesModuleParam, provideHardwareManufacturerFactory$core_modules_deviceProvider));
      // The hardware manufacturer determines the reader package name, which in turn feeds the
      // reader AIDL server binding below.
      this.provideReaderAppPackageName$core_modules_aidlrpcProvider = DoubleCheck.provider(AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory.create(provideHardwareManufacturer$core_modules_deviceProvider));
      this.provideReaderAidlServer$core_modules_aidlrpcProvider = DoubleCheck.provider(AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory.create(provideReaderAppPackageName$core_modules_aidlrpcProvider));
      this.provideComponentHealthLoggerProvider = HandoffClientModule_ProvideComponentHealthLoggerFactory.create(handoffClientModuleParam);
      // Created last because it needs the RPC client, reader AIDL server, logger factory, health
      // logger and context, all wired above.
      this.provideHandoffConnectionTokenProvider$terminalsdk_handoffclientProvider = DoubleCheck.provider(HandoffClientModule_ProvideHandoffConnectionTokenProvider$terminalsdk_handoffclientFactory.create(handoffClientModuleParam, provideHandoffRpcClient$terminalsdk_handoffclientProvider, provideReaderAidlServer$core_modules_aidlrpcProvider, provideLoggerFactoryProvider, provideComponentHealthLoggerProvider, provideContextProvider));
    }

    /**
     * Builds a new controller on each call by calling the module method directly, with no caching
     * in this component. The RPC client, status manager and reader server come from cached
     * providers and are shared across calls. The request factory, request context and logger
     * factory are requested from the module afresh each time.
     */
    @Override
    public HandoffReaderController getHandoffReaderController() {
      return HandoffClientModule_ProvideHandoffReaderController$terminalsdk_handoffclientFactory.provideHandoffReaderController$terminalsdk_handoffclient(handoffClientModule, provideHandoffRpcClient$terminalsdk_handoffclientProvider.get(), HandoffClientModule_ProvideJackrabbitApiRequestFactoryFactory.provideJackrabbitApiRequestFactory(handoffClientModule), HandoffClientModule_ProvideCrpcRequestContextProviderFactory.provideCrpcRequestContextProvider(handoffClientModule), provideHandoffRpcCallbackListener$terminalsdk_handoffclientProvider, provideTerminalStatusManagerProvider.get(), provideReaderAidlServer$core_modules_aidlrpcProvider.get(), HandoffClientModule_ProvideLoggerFactoryFactory.provideLoggerFactory(handoffClientModule));
    }

    /**
     * Returns the same instance on every call within this component, because its provider is
     * wrapped in DoubleCheck.
     */
    @Override
    public DefaultHandoffConnectionTokenProvider getHandoffConnectionTokenProvider() {
      return provideHandoffConnectionTokenProvider$terminalsdk_handoffclientProvider.get();
    }

    @Override
    public LoggerFactory getLoggerFactory() {
      // Asks the module on each call; nothing here caches the result.
      return HandoffClientModule_ProvideLoggerFactoryFactory.provideLoggerFactory(handoffClientModule);
    }
  }
}
