package com.stripe.stripeterminal.appsondevices.dagger;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandoffClientModule_ProvideTerminalStatusManagerFactory implements Factory<TerminalStatusManager> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideTerminalStatusManagerFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public TerminalStatusManager get() {
    return provideTerminalStatusManager(module);
  }

  public static HandoffClientModule_ProvideTerminalStatusManagerFactory create(HandoffClientModule module) {
    return new HandoffClientModule_ProvideTerminalStatusManagerFactory(module);
  }

  public static TerminalStatusManager provideTerminalStatusManager(HandoffClientModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTerminalStatusManager());
  }
}
