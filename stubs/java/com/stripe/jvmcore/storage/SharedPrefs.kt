// Stand-in for the terminal SDK's key/value store.
package com.stripe.jvmcore.storage

interface SharedPrefs {
    fun getBoolean(key: String, default: Boolean): Boolean
}
