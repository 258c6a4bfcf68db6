// Stand-in for the device side of apps on devices (the device's own service): answers from Android's
// Build values, UiModeManager and DevicePolicyManager of the device the program runs on.
package com.stripe.stripeterminal.appsondevices.device

import android.app.UiModeManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.os.Build
import com.stripe.stripeterminal.appsondevices.controller.AppsOnDevicesController
import com.stripe.stripeterminal.appsondevices.models.DeviceDetails
import com.stripe.stripeterminal.appsondevices.models.callable.AppsOnDevicesResultCallback
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

class DeviceController(private val context: Context) : AppsOnDevicesController {
    private val uiModeManager get() = context.getSystemService(UiModeManager::class.java)!!

    @Suppress("DEPRECATION")
    override fun getDeviceDetails(callback: AppsOnDevicesResultCallback<DeviceDetails>) =
        callback.onSuccess(DeviceDetails(Build.SERIAL, Build.MODEL))

    override fun getNightModeEnabled(callback: AppsOnDevicesResultCallback<Boolean>) =
        callback.onSuccess(uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES)

    override fun setNightModeEnabled(enabled: Boolean, callback: Callback) {
        uiModeManager.nightMode = if (enabled) UiModeManager.MODE_NIGHT_YES else UiModeManager.MODE_NIGHT_NO
        callback.onSuccess()
    }

    override fun lockScreen(callback: Callback) {
        try {
            context.getSystemService(DevicePolicyManager::class.java)!!.lockNow()
            callback.onSuccess()
        } catch (e: SecurityException) {
            callback.onFailure(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Cannot lock the screen", e))
        }
    }
}
