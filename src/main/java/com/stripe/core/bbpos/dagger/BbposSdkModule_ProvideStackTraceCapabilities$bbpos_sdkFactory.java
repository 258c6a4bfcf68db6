/*
 * Dagger factory yielding DeviceInfoCapabilities from the reader feature flags. Unlike factories
 * backed by a module singleton, it keeps the BbposSdkModule instance it was given and calls the
 * provide method on that object. It resolves the feature flags from their provider on every get()
 * and rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.DeviceInfoCapabilities;
import com.stripe.proto.model.config.ReaderFeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposSdkModule_ProvideStackTraceCapabilities$bbpos_sdkFactory implements Factory<DeviceInfoCapabilities> {
  /**
   * Supplied by the caller because provideStackTraceCapabilities$bbpos_sdk is an instance method
   * of the module.
   */
  private final BbposSdkModule module;

  private final Provider<ReaderFeatureFlags> readerFeatureFlagsProvider;

  public BbposSdkModule_ProvideStackTraceCapabilities$bbpos_sdkFactory(BbposSdkModule module,
      Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    this.module = module;
    this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
  }

  @Override
  public DeviceInfoCapabilities get() {
    return provideStackTraceCapabilities$bbpos_sdk(module, readerFeatureFlagsProvider.get());
  }

  public static BbposSdkModule_ProvideStackTraceCapabilities$bbpos_sdkFactory create(
      BbposSdkModule module, Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    return new BbposSdkModule_ProvideStackTraceCapabilities$bbpos_sdkFactory(module, readerFeatureFlagsProvider);
  }

  public static DeviceInfoCapabilities provideStackTraceCapabilities$bbpos_sdk(BbposSdkModule instance,
      ReaderFeatureFlags readerFeatureFlags) {
    return Preconditions.checkNotNullFromProvides(instance.provideStackTraceCapabilities$bbpos_sdk(readerFeatureFlags));
  }
}
