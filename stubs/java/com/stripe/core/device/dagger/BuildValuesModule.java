// Stand-in for the terminal SDK's module of android.os.Build values.
package com.stripe.core.device.dagger;

import android.os.Build;
import com.stripe.core.device.HardwareManufacturer;
import com.stripe.core.device.HardwareManufacturerFactory;

@dagger.Module
public class BuildValuesModule {
  public HardwareManufacturerFactory provideHardwareManufacturerFactory$core_modules_device() {
    return new HardwareManufacturerFactory();
  }

  public HardwareManufacturer provideHardwareManufacturer$core_modules_device(HardwareManufacturerFactory factory) {
    return factory.create(Build.MANUFACTURER);
  }
}
