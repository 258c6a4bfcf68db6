package com.stripe.cots.aidlservice

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import kotlinx.coroutines.runBlocking

/**
 * A bound service that hands each request to the request handler that the subclass creates.
 */
abstract class AbstractCotsService : Service() {

    /** Creates the handler once, when the first client binds. */
    abstract suspend fun createMessageHandler(): Any

    override fun onBind(intent: Intent): IBinder =
        RequestBinder(runBlocking { createMessageHandler() } as CotsRequestHandler)

    /** What a client holds once bound: each call goes to the handler. */
    class RequestBinder(handler: CotsRequestHandler) : Binder(), CotsRequestHandler by handler
}
