/*
 * Shares one Gson, built on first access under lazy's default thread-synchronized initialization.
 */
package com.stripe.logging.terminal.log

import com.google.gson.Gson

object GsonProvider {
    val instance: Gson by lazy { Gson() }
}
