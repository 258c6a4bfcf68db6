package com.stripe.stripeterminal.appsondevices

import android.content.Context
import com.stripe.stripeterminal.appsondevices.controller.AppsOnDevicesController
import com.stripe.stripeterminal.appsondevices.controller.AppsOnDevicesManager
import com.stripe.stripeterminal.appsondevices.models.DeviceDetails
import com.stripe.stripeterminal.appsondevices.models.callable.AppsOnDevicesResultCallback
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.log.LogLevel
import kotlin.jvm.JvmStatic

/**
 * The main entry point into the Stripe Apps on Devices (AoD) API.
 */
class AppsOnDevices internal constructor(
    private val appsOnDevicesController: AppsOnDevicesController
) {

    /**
     * Retrieves the current device details by delegating to the [appsOnDevicesController]
     *
     * @param callback Invoked upon success or failure of the operation.
     */
    fun getDeviceDetails(callback: AppsOnDevicesResultCallback<DeviceDetails>) {
        appsOnDevicesController.getDeviceDetails(callback)
    }

    /**
     * Return the nightMode setting by delegating to the [appsOnDevicesController].
     *
     * @param callback Invoked upon success or failure of the operation.
     */
    fun getNightModeEnabled(callback: AppsOnDevicesResultCallback<Boolean>) {
        appsOnDevicesController.getNightModeEnabled(callback)
    }

    /**
     * Set the night mode value by delegating to the [appsOnDevicesController].
     *
     * @param enabled Whether the device should use night mode.
     * @param callback Invoked upon success or failure of the operation.
     */
    fun setNightModeEnabled(enabled: Boolean, callback: Callback) {
        appsOnDevicesController.setNightModeEnabled(enabled, callback)
    }

    /**
     * Trigger a lock screen by delegating to the [appsOnDevicesController].
     *
     * @param callback Invoked upon success or failure of the operation.
     */
    fun lockScreen(callback: Callback) {
        appsOnDevicesController.lockScreen(callback)
    }

    /**
     * Static utility methods for [AppsOnDevices].
     */
    companion object {

        /**
         * Guarded by the AppsOnDevices class lock in every read and in destroy; the assignment in
         * initAppsOnDevices happens inside the manager's callback, outside that lock.
         */
        private var instance: AppsOnDevices? = null

        /**
         * Static method to initialize the [AppsOnDevices] SDK. You *must* call this before
         * requesting the singleton instance for the first time.
         *
         * @param context A [Context].
         * @param logLevel Logging level (defaults to no logging)
         *
         * @throws IllegalStateException if you call this *after* creating the instance of AppsOnDevices.
         */
        @JvmStatic
        fun initAppsOnDevices(context: Context, logLevel: LogLevel = LogLevel.NONE) {
            // Rejects a second init once an instance exists, but two concurrent first calls can
            // both pass this check because it is not held under the lock across the manager call.
            check(!isInitialized()) {
                "You can only call initAppsOnDevices *before* requesting the AppsOnDevices " +
                    "instance for the first time."
            }

            // The instance is only set when the manager invokes this callback, so isInitialized
            // and getInstance stay false or throw until then, even after this method returns.
            AppsOnDevicesManager.initAppsOnDevicesController(context, logLevel) {
                instance = AppsOnDevices(it)
            }
        }

        internal fun destroy() {
            // Tears down the manager and clears the instance under one lock, so isInitialized
            // never sees a live instance whose controller has already been destroyed.
            synchronized(AppsOnDevices::class.java) {
                AppsOnDevicesManager.destroy()
                instance = null
            }
        }

        /**
         * Returns true if the AppsOnDevices instance has been successfully created. Returns false if
         * the AppsOnDevices SDK has not been initialized.
         */
        @JvmStatic
        fun isInitialized(): Boolean =
            synchronized(AppsOnDevices::class.java) {
                // True only after the manager callback has run; a failed or pending init leaves
                // this false.
                instance != null
            }

        /**
         * Returns the singleton AppsOnDevices instance.
         *
         * @throws IllegalStateException if you call this before calling [initAppsOnDevices].
         */
        @JvmStatic
        fun getInstance(): AppsOnDevices =
            synchronized(AppsOnDevices::class.java) {
                // Throws IllegalStateException through error() when init has not completed or
                // after destroy.
                instance
                    ?: error(
                        "initAppsOnDevices must be called before attempting to get the instance"
                    )
            }
    }
}
