/*
 * Dagger factory with no dependencies. A single shared instance, built when create() first loads
 * InstanceHolder, answers every request by asking NotEmbeddedActivationInfoProviderModule.INSTANCE
 * for a ReaderActivationInfoProvider. It fails through Preconditions.checkNotNullFromProvides if
 * the module returns null.
 */
package com.stripe.activate.dagger;

import com.stripe.activate.ReaderActivationInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory implements Factory<ReaderActivationInfoProvider> {
  @Override
  public ReaderActivationInfoProvider get() {
    return provideActivationInfoProvider();
  }

  public static NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderActivationInfoProvider provideActivationInfoProvider() {
    return Preconditions.checkNotNullFromProvides(NotEmbeddedActivationInfoProviderModule.INSTANCE.provideActivationInfoProvider());
  }

  /**
   * Java loads this nested class only on first use, so the shared factory is created lazily and
   * once, under the JVM's class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory INSTANCE = new NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory();
  }
}
