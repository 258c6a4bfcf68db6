// Stand-in for the terminal SDK's factory-image check (whether the device runs its factory image).
package com.stripe.jvmcore.factoryimage

fun interface FactoryImageHelper {
    fun isFactoryImage(): Boolean
}
