// Stand-in for the terminal SDK's TLS set-up: the platform's trusted roots as an SSL socket factory and
// its trust manager.
package com.stripe.jvmcore.httptls

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class HandshakeCertificates(private val trustManager: X509TrustManager) {
    private val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }

    fun sslSocketFactory(): SSLSocketFactory = sslContext.socketFactory

    fun trustManager(): X509TrustManager = trustManager
}

open class HandshakeCertificatesFactory {
    open fun create(): HandshakeCertificates {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return HandshakeCertificates(factory.trustManagers.filterIsInstance<X509TrustManager>().first())
    }
}
