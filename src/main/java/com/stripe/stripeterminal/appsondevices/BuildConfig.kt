package com.stripe.stripeterminal.appsondevices

/**
 * Build configuration constants.
 *
 * This class provides compile-time constants for build-specific values.
 */
internal object BuildConfig {
  /**
   * Compile-time constants are inlined at use sites, so changing them requires recompiling
   * dependents.
   */
  const val LIBRARY_PACKAGE_NAME = "com.stripe.stripeterminal.aod"
  const val SDK_VERSION_NAME = "5.1.1"
  const val BUILD_TYPE = "publish"
  const val DEBUG = false
}
