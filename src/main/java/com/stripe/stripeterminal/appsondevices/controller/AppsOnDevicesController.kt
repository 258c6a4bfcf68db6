package com.stripe.stripeterminal.appsondevices.controller

import android.content.Context
import com.stripe.stripeterminal.appsondevices.device.DeviceController
import com.stripe.stripeterminal.appsondevices.models.DeviceDetails
import com.stripe.stripeterminal.appsondevices.models.callable.AppsOnDevicesResultCallback
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.log.LogLevel

/** The device calls of an app running on a Stripe device (device details, night mode, lock screen). */
interface AppsOnDevicesController {
    fun getDeviceDetails(callback: AppsOnDevicesResultCallback<DeviceDetails>)

    fun getNightModeEnabled(callback: AppsOnDevicesResultCallback<Boolean>)

    fun setNightModeEnabled(enabled: Boolean, callback: Callback)

    fun lockScreen(callback: Callback)
}

/** Creates the controller once and hands it on; destroy() lets a new one be created. */
object AppsOnDevicesManager {
    private var controller: AppsOnDevicesController? = null

    @Synchronized
    fun initAppsOnDevicesController(
        context: Context,
        logLevel: LogLevel,
        onInitialized: (AppsOnDevicesController) -> Unit,
    ) {
        val created = controller ?: DeviceController(context.applicationContext)
        controller = created
        onInitialized(created)
    }

    @Synchronized
    fun destroy() {
        controller = null
    }
}
