/*
 * Lists root certificates as enum constants. Each constant carries a serial number written as
 * colon-separated lowercase hex bytes and a pin written as "sha256/" followed by a base64 digest.
 * The enum holds data only and does no matching or lookup, so callers read serialNumber or pin
 * from the constants, for example by iterating entries or values().
 */
package com.stripe.jvmcore.httpcerts

/**
 * Contains Stripe TLS Certificates.
 */
enum class StripeTlsCertificates(val serialNumber: String, val pin: String) {
    DIGI_CERT_TLS_ECC384_ROOT_G5(
        "09:e0:93:65:ac:f7:d9:c8:b9:3e:1c:0b:04:2a:2e:f3",
        "sha256/oC+voZLIy4HLE0FVT5wFtxzKKokLDRKY1oNkfJYe+98="
    ),
    DIGI_CERT_TLS_RSA4096_ROOT_G5(
        "08:f9:b4:78:a8:fa:7e:da:6a:33:37:89:de:7c:cf:8a",
        "sha256/ape1HIIZ6T5d7GS61YBs3rD4NVvkfnVwELcCRW4Bqv0="
    ),
    DIGI_CERT_GLOBAL_ROOT_CA(
        "08:3b:e0:56:90:42:46:b1:a1:75:6a:c9:59:91:c7:4a",
        "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
    ),
    DIGI_CERT_GLOBAL_ROOT_G2(
        "03:3a:f1:e6:a7:11:a9:a0:bb:28:64:b1:1d:09:fa:e5",
        "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="
    ),
    DIGI_CERT_GLOBAL_ROOT_G3(
        "05:55:56:bc:f2:5e:a4:35:35:c3:a4:0f:d5:ab:45:72",
        "sha256/uUwZgwDOxcBXrQcntwu+kYFpkiVkOaezL0WYEZ3anJc="
    ),
    DIGI_CERT_HIGH_ASSURANCE_EV_ROOT_CA(
        "02:ac:5c:26:6a:0b:40:9b:8f:0b:79:f2:ae:46:25:77",
        "sha256/WoiWRyIOVNa9ihaBciRSC7XHjliYS9VwUGOIud4PB18="
    ),
    /**
     * Serial numbers differ in length: this one has 11 bytes, the next 14 and the one after 17,
     * while the rest have 16, so code that compares serials must not assume a fixed width.
     */
    GLOBAL_SIGN_ROOT_CA_R3(
        "04:00:00:00:00:01:21:58:53:08:a2",
        "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A="
    ),
    GLOBAL_SIGN_ROOT_CA_R6(
        "45:e6:bb:03:83:33:c3:85:65:48:e6:ff:45:51",
        "sha256/aCdH+LpiG4fN07wpXtXKvOciocDANj0daLOJKNJ4fx4="
    ),
    GLOBAL_SIGN_ROOT_CA_ECC_R5(
        "60:59:49:e0:26:2e:bb:55:f9:0a:77:8a:71:f9:4a:d8:6c",
        "sha256/fg6tdrtoGdwvVFEahDVPboswe53YIFjqbABPAdndpd8="
    ),
    DIGI_CERT_ASSURED_ID_ROOT_G2(
        "0b:93:1c:3a:d6:39:67:ea:67:23:bf:c3:af:9a:f4:4b",
        "sha256/8ca6Zwz8iOTfUpc8rkIPCgid1HQUT+WAbEIAZOFZEik="
    ),
    DIGI_CERT_ASSURED_ID_ROOT_G3(
        "0b:a1:5a:fa:1d:df:a0:b5:49:44:af:cd:24:a0:6c:ec",
        "sha256/Fe7TOVlLME+M+Ee0dzcdjW/sYfTbKwGvWJ58U7Ncrkw="
    )
}
