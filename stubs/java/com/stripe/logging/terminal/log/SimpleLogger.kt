// Stand-in for the terminal SDK's SimpleLogger and LoggerFactoryProvider: a logger for one tag that
// writes each message with its key/value tags through a LogWriter.
package com.stripe.logging.terminal.log

import com.stripe.logwriter.LogWriter

class SimpleLogger<T, R>(private val tag: String, private val logWriter: LogWriter) {
    fun d(message: String?, vararg tags: Pair<String, Any?>) = logWriter.d(tag, format(message, tags))
    fun i(message: String?, vararg tags: Pair<String, Any?>) = logWriter.i(tag, format(message, tags))
    fun w(message: String?, vararg tags: Pair<String, Any?>) = logWriter.w(tag, format(message, tags))
    fun e(message: String?, vararg tags: Pair<String, Any?>) = logWriter.e(tag, format(message, tags))
    fun e(message: String?, throwable: Throwable, vararg tags: Pair<String, Any?>) =
        logWriter.e(tag, format(message, tags) + "\n" + throwable.stackTraceToString())

    private fun format(message: String?, tags: Array<out Pair<String, Any?>>): String =
        (listOfNotNull(message) + tags.map { "${it.first}=${it.second}" }).joinToString(" ")
}

/** Hands back the LoggerFactory to use, given the default one. */
fun interface LoggerFactoryProvider {
    fun provide(loggerFactory: LoggerFactory): LoggerFactory
}
