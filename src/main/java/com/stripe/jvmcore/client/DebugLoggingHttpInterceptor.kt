/*
 * Debug-logs each HTTP request's URL and headers before it goes out, then its status code and
 * elapsed time once the response comes back.
 */
package com.stripe.jvmcore.client

import com.stripe.logwriter.LogWriter
import okhttp3.Interceptor
import okhttp3.Response

class DebugLoggingHttpInterceptor(private val logWriter: LogWriter) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logWriter.d(TAG, "Sending request ${request.url} with headers: ${request.headers}")
        val response = chain.proceed(request)
        // Uses the response's own send and receive timestamps: sent at 1000 and received at 1250
        // gives 250 millis.
        val durationMillis = response.receivedResponseAtMillis - response.sentRequestAtMillis
        logWriter.d(
            TAG,
            "Received ${response.code} response for ${response.request.url} in ${durationMillis} millis",
        )
        return response
    }

    companion object {
        const val TAG = "DebugLoggingHttpInterceptor"
    }
}
