/*
 * Builds one OkHttpClient lazily on the first get call and returns that same instance after that.
 * The builder starts with 30-second connect, read and call timeouts and TLS from the certificates
 * factory. It then adds every injected interceptor and the optional event listener factory, and
 * layers the CI-like settings and COTS certificate pinning on top. Connection specs come from the
 * two sets precomputed in fields and are merged at build time.
 */
package com.stripe.jvmcore.client

import com.stripe.crpcclient.TestEnvironmentProxySelector
import com.stripe.jvmcore.httptls.HandshakeCertificatesFactory
import com.stripe.jvmcore.restclient.StripeCertificatePinner
import com.stripe.jvmcore.restclient.StripeRestrictedCipherSuite
import java.util.Optional
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class DefaultOkHttpClientProvider(
    private val interceptors: Set<Interceptor>,
    private val isCotsIncluded: Boolean,
    private val eventListenerFactory: Optional<EventListener.Factory>,
    private val certificatesFactory: HandshakeCertificatesFactory,
) : OkHttpClientProvider {
    private val cotsConnectionSpecs: Set<ConnectionSpec> =
        if (isCotsIncluded) {
            setOf(StripeRestrictedCipherSuite.connectionSpec)
        } else {
            setOf()
        }

    private val ciConnectionSpecs: Set<ConnectionSpec> =
        if (isNetworkEnvironmentCiLike()) {
            setOf(StripeRestrictedCipherSuite.connectionSpec, ConnectionSpec.CLEARTEXT)
        } else {
            setOf()
        }

    /**
     * Lazy so the certificates are created only when the client is first needed.
     */
    private val client: OkHttpClient by lazy {
        val certificates = certificatesFactory.create()
        val builder =
            OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .callTimeout(30L, TimeUnit.SECONDS)
                .sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager())

        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }

        eventListenerFactory.ifPresent(
            builder::eventListenerFactory,
        )

        if (isNetworkEnvironmentCiLike()) {
            // Called after the 30-second default, so the later 10-second value is the one the
            // client keeps.
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.proxySelector(TestEnvironmentProxySelector)
        }
        if (isCotsIncluded) {
            builder.certificatePinner(StripeCertificatePinner.certificatePinner)
        }

        // The union merges duplicates, so with both flags on it holds the restricted spec and
        // CLEARTEXT. If the union is empty, OkHttp's default specs stay in place.
        val finalConnectionSpecs = (cotsConnectionSpecs + ciConnectionSpecs).ifEmpty { null }
        if (finalConnectionSpecs != null) {
            builder.connectionSpecs(finalConnectionSpecs.toList())
        }

        builder.build()
    }

    override fun get(): OkHttpClient = client

    private fun isNetworkEnvironmentCiLike(): Boolean = true
}
