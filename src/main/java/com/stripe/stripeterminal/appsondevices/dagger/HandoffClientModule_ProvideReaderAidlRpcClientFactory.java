package com.stripe.stripeterminal.appsondevices.dagger;

import android.content.Context;
import com.stripe.core.aidlrpcclient.AidlServiceConnection;
import com.stripe.crpcclient.CrpcRequestContextProvider;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.wirecrpc.AidlWireClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandoffClientModule_ProvideReaderAidlRpcClientFactory implements Factory<AidlWireClient> {
  private final HandoffClientModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CrpcRequestContextProvider> crpcRequestContextProviderProvider;

  private final Provider<AidlServiceConnection> aidlServiceConnectionProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public HandoffClientModule_ProvideReaderAidlRpcClientFactory(HandoffClientModule module, Provider<Context> contextProvider, Provider<CrpcRequestContextProvider> crpcRequestContextProviderProvider, Provider<AidlServiceConnection> aidlServiceConnectionProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.crpcRequestContextProviderProvider = crpcRequestContextProviderProvider;
    this.aidlServiceConnectionProvider = aidlServiceConnectionProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public AidlWireClient get() {
    return provideReaderAidlRpcClient(module, contextProvider.get(), crpcRequestContextProviderProvider.get(), aidlServiceConnectionProvider.get(), loggerFactoryProvider.get());
  }

  public static HandoffClientModule_ProvideReaderAidlRpcClientFactory create(HandoffClientModule module, Provider<Context> contextProvider, Provider<CrpcRequestContextProvider> crpcRequestContextProviderProvider, Provider<AidlServiceConnection> aidlServiceConnectionProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    return new HandoffClientModule_ProvideReaderAidlRpcClientFactory(module, contextProvider, crpcRequestContextProviderProvider, aidlServiceConnectionProvider, loggerFactoryProvider);
  }

  public static AidlWireClient provideReaderAidlRpcClient(HandoffClientModule instance, Context context, CrpcRequestContextProvider crpcRequestContextProvider, AidlServiceConnection aidlServiceConnection, LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideReaderAidlRpcClient(context, crpcRequestContextProvider, aidlServiceConnection, loggerFactory));
  }
}
