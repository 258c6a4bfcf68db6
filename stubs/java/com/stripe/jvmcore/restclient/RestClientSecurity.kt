// Stand-ins for the terminal SDK's REST-client security settings: the restricted TLS cipher suites and
// the certificate pins of the backend host (the pins of StripeTlsCertificates).
package com.stripe.jvmcore.restclient

import com.stripe.jvmcore.httpcerts.StripeTlsCertificates
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec

object StripeRestrictedCipherSuite {
    val connectionSpec: ConnectionSpec = ConnectionSpec.RESTRICTED_TLS
}

object StripeCertificatePinner {
    val certificatePinner: CertificatePinner =
        CertificatePinner.Builder()
            .apply { StripeTlsCertificates.values().forEach { add("**.stripe.com", it.pin) } }
            .build()
}
