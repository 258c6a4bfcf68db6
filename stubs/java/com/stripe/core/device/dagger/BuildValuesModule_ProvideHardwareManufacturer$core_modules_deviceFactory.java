// Stand-in for the terminal SDK's Dagger factory of HardwareManufacturer.
package com.stripe.core.device.dagger;

import com.stripe.core.device.HardwareManufacturer;
import com.stripe.core.device.HardwareManufacturerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory implements Factory<HardwareManufacturer> {
  private final BuildValuesModule module;

  private final Provider<HardwareManufacturerFactory> factoryProvider;

  private BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory(BuildValuesModule module,
      Provider<HardwareManufacturerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HardwareManufacturer get() {
    return module.provideHardwareManufacturer$core_modules_device(factoryProvider.get());
  }

  public static BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory create(BuildValuesModule module,
      Provider<HardwareManufacturerFactory> factoryProvider) {
    return new BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory(module, factoryProvider);
  }
}
