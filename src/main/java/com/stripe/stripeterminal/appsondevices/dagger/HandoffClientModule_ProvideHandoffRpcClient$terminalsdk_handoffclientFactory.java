package com.stripe.stripeterminal.appsondevices.dagger;

import com.stripe.stripeterminal.appsondevices.HandoffRpcClient;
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
public final class HandoffClientModule_ProvideHandoffRpcClient$terminalsdk_handoffclientFactory implements Factory<HandoffRpcClient> {
  private final HandoffClientModule module;

  private final Provider<AidlWireClient> readerAidlWireClientProvider;

  public HandoffClientModule_ProvideHandoffRpcClient$terminalsdk_handoffclientFactory(HandoffClientModule module, Provider<AidlWireClient> readerAidlWireClientProvider) {
    this.module = module;
    this.readerAidlWireClientProvider = readerAidlWireClientProvider;
  }

  @Override
  public HandoffRpcClient get() {
    return provideHandoffRpcClient$terminalsdk_handoffclient(module, readerAidlWireClientProvider.get());
  }

  public static HandoffClientModule_ProvideHandoffRpcClient$terminalsdk_handoffclientFactory create(HandoffClientModule module, Provider<AidlWireClient> readerAidlWireClientProvider) {
    return new HandoffClientModule_ProvideHandoffRpcClient$terminalsdk_handoffclientFactory(module, readerAidlWireClientProvider);
  }

  public static HandoffRpcClient provideHandoffRpcClient$terminalsdk_handoffclient(HandoffClientModule instance, AidlWireClient readerAidlWireClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideHandoffRpcClient$terminalsdk_handoffclient(readerAidlWireClient));
  }
}
