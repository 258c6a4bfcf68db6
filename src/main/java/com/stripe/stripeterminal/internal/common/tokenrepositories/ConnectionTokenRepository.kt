package com.stripe.stripeterminal.internal.common.tokenrepositories

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Keeps the connection token that the integrator's provider last handed over. */
class ConnectionTokenRepository(
    private val provider: ConnectionTokenProvider,
    private val timeoutSeconds: Long = 60,
) {
    @Volatile
    private var token: String? = null

    @Throws(TerminalException::class)
    fun getToken(): String = token ?: getTokenAndRefresh()

    @Throws(TerminalException::class)
    @Synchronized
    fun getTokenAndRefresh(): String {
        val future = CompletableFuture<String>()
        provider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                future.complete(token)
            }

            override fun onFailure(e: ConnectionTokenException) {
                future.completeExceptionally(e)
            }
        })
        val fetched = try {
            future.get(timeoutSeconds, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            throw TerminalException(
                TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                "Connection token provider failed (${FetchConnectionTokenResult.PROVIDER_EXCEPTION})",
                e.cause,
            )
        } catch (e: TimeoutException) {
            throw TerminalException(
                TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                "Connection token provider timed out (${FetchConnectionTokenResult.TIMEOUT})",
                e,
            )
        }
        token = fetched
        return fetched
    }
}
