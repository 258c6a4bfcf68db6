// Stand-in for the terminal SDK's device values: the manufacturer (from android.os.Build) and the
// serial number supplier.
package com.stripe.core.device

data class HardwareManufacturer(val name: String)

class HardwareManufacturerFactory {
    fun create(manufacturer: String?): HardwareManufacturer =
        HardwareManufacturer((manufacturer ?: "unknown").lowercase())
}

fun interface SerialSupplier {
    fun get(): String
}
