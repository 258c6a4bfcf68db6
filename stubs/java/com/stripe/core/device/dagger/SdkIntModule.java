// Stand-in for the terminal SDK's module of the Android SDK level (no longer read by the component).
package com.stripe.core.device.dagger;

@dagger.Module
public class SdkIntModule {
}
