/*
 * Dagger factory that derives an AppPackageName.Reader from a HardwareManufacturer. Its get()
 * pulls the manufacturer from the injected provider on each call and passes it to
 * AidlRpcModule.INSTANCE through the static provide method. That method throws via
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AppPackageName;
import com.stripe.core.device.HardwareManufacturer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory implements Factory<AppPackageName.Reader> {
  private final Provider<HardwareManufacturer> hardwareManufacturerProvider;

  public AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory(
      Provider<HardwareManufacturer> hardwareManufacturerProvider) {
    this.hardwareManufacturerProvider = hardwareManufacturerProvider;
  }

  @Override
  public AppPackageName.Reader get() {
    return provideReaderAppPackageName$core_modules_aidlrpc(hardwareManufacturerProvider.get());
  }

  /**
   * create() and the constructor are interchangeable: both just keep the provider, which is not
   * queried until get() runs.
   */
  public static AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory create(
      Provider<HardwareManufacturer> hardwareManufacturerProvider) {
    return new AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory(hardwareManufacturerProvider);
  }

  public static AppPackageName.Reader provideReaderAppPackageName$core_modules_aidlrpc(
      HardwareManufacturer hardwareManufacturer) {
    return Preconditions.checkNotNullFromProvides(AidlRpcModule.INSTANCE.provideReaderAppPackageName$core_modules_aidlrpc(hardwareManufacturer));
  }
}
