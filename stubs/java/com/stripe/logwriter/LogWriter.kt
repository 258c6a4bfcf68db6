// Stand-in for the terminal SDK's log writer: one function that writes a line at a priority, with the
// level helpers its callers use.
package com.stripe.logwriter

fun interface LogWriter {
    fun write(priority: Int, tag: String, message: String)

    fun d(tag: String, message: String) = write(android.util.Log.DEBUG, tag, message)
    fun i(tag: String, message: String) = write(android.util.Log.INFO, tag, message)
    fun w(tag: String, message: String) = write(android.util.Log.WARN, tag, message)
    fun e(tag: String, message: String) = write(android.util.Log.ERROR, tag, message)
}
