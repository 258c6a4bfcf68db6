/*
 * Suspends the caller until the deferred finishes, normally or with an exception.
 */
package com.stripe.stripeterminal.appsondevices

import kotlinx.coroutines.CompletableDeferred

suspend fun awaitCancelCollectPaymentMethod(deferred: CompletableDeferred<Unit>) {
    deferred.await()
}
