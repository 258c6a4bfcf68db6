package com.stripe.stripeterminal.appsondevices.dagger;

import com.stripe.stripeterminal.appsondevices.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandoffClientModule_ProvideHandoffRpcCallbackListener$terminalsdk_handoffclientFactory implements Factory<HandoffRpcCallbackListener> {
  private final HandoffClientModule module;

  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  public HandoffClientModule_ProvideHandoffRpcCallbackListener$terminalsdk_handoffclientFactory(HandoffClientModule module, Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    this.module = module;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
  }

  @Override
  public HandoffRpcCallbackListener get() {
    return provideHandoffRpcCallbackListener$terminalsdk_handoffclient(module, terminalStatusManagerProvider.get());
  }

  public static HandoffClientModule_ProvideHandoffRpcCallbackListener$terminalsdk_handoffclientFactory create(HandoffClientModule module, Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    return new HandoffClientModule_ProvideHandoffRpcCallbackListener$terminalsdk_handoffclientFactory(module, terminalStatusManagerProvider);
  }

  public static HandoffRpcCallbackListener provideHandoffRpcCallbackListener$terminalsdk_handoffclient(HandoffClientModule instance, TerminalStatusManager terminalStatusManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideHandoffRpcCallbackListener$terminalsdk_handoffclient(terminalStatusManager));
  }
}
