/*
 * Supplies the ComponentHealthLogger from HandoffClientModule. The handoff component uses this
 * factory without a caching wrapper, so the module is asked for a logger whenever this factory's
 * get runs.
 */
package com.stripe.stripeterminal.appsondevices.dagger;

import com.stripe.loggingmodels.ComponentHealthLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandoffClientModule_ProvideComponentHealthLoggerFactory implements Factory<ComponentHealthLogger> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideComponentHealthLoggerFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public ComponentHealthLogger get() {
    return provideComponentHealthLogger(module);
  }

  public static HandoffClientModule_ProvideComponentHealthLoggerFactory create(
      HandoffClientModule module) {
    return new HandoffClientModule_ProvideComponentHealthLoggerFactory(module);
  }

  public static ComponentHealthLogger provideComponentHealthLogger(HandoffClientModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideComponentHealthLogger());
  }
}
