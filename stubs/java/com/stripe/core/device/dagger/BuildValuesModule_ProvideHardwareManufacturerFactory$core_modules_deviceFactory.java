// Stand-in for the terminal SDK's Dagger factory of HardwareManufacturerFactory.
package com.stripe.core.device.dagger;

import com.stripe.core.device.HardwareManufacturerFactory;
import dagger.internal.Factory;

public final class BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory implements Factory<HardwareManufacturerFactory> {
  private final BuildValuesModule module;

  private BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory(BuildValuesModule module) {
    this.module = module;
  }

  @Override
  public HardwareManufacturerFactory get() {
    return module.provideHardwareManufacturerFactory$core_modules_device();
  }

  public static BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory create(BuildValuesModule module) {
    return new BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory(module);
  }
}
