// Stand-ins for the terminal SDK's REST-client security settings: the restricted TLS cipher suites and
// the certificate pins of StripeTlsCertificates for the backend host pattern named by the system
// property "restclient.pinnedHost" (no pins without it).
package com.stripe.jvmcore.restclient

import com.stripe.jvmcore.httpcerts.StripeTlsCertificates
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec

object StripeRestrictedCipherSuite {
    val connectionSpec: ConnectionSpec = ConnectionSpec.RESTRICTED_TLS
}

object StripeCertificatePinner {
    val certificatePinner: CertificatePinner
        get() = CertificatePinner.Builder().apply {
            System.getProperty("restclient.pinnedHost")?.let { host ->
                StripeTlsCertificates.values().forEach { add(host, it.pin) }
            }
        }.build()
}
