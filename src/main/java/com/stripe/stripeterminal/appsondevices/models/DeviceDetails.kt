package com.stripe.stripeterminal.appsondevices.models

data class DeviceDetails(val serialNumber: String, val deviceType: String)
