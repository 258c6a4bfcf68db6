// Stand-in for the terminal SDK's static Android log helper.
package com.stripe.core.stripeterminal.log

object AndroidLog {
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable?) {
        android.util.Log.e(tag, message, throwable)
    }
}
