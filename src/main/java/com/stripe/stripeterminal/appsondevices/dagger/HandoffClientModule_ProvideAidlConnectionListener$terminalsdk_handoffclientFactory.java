/*
 * Hands out the AidlConnectionListener that HandoffClientModule produces, needing nothing but the
 * module. The handoff component wraps this factory in DoubleCheck, so the reader service
 * connection receives a single listener per component.
 */
package com.stripe.stripeterminal.appsondevices.dagger;

import com.stripe.core.aidlrpcclient.AidlConnectionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandoffClientModule_ProvideAidlConnectionListener$terminalsdk_handoffclientFactory implements Factory<AidlConnectionListener> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideAidlConnectionListener$terminalsdk_handoffclientFactory(
      HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public AidlConnectionListener get() {
    return provideAidlConnectionListener$terminalsdk_handoffclient(module);
  }

  public static HandoffClientModule_ProvideAidlConnectionListener$terminalsdk_handoffclientFactory create(
      HandoffClientModule module) {
    return new HandoffClientModule_ProvideAidlConnectionListener$terminalsdk_handoffclientFactory(module);
  }

  public static AidlConnectionListener provideAidlConnectionListener$terminalsdk_handoffclient(
      HandoffClientModule instance) {
    // A null result from the module becomes a NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideAidlConnectionListener$terminalsdk_handoffclient());
  }
}
