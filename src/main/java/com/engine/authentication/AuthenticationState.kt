package com.engine.authentication

/** The key recovery of one certificate (com.s.cc.LicenseVerifier) under the names the ODA handler gives its checks. */
typealias AuthenticationState = com.s.cc.LicenseVerifier

fun AuthenticationState.isIssuerKeyValid() = isNotExpired()

fun AuthenticationState.verify(staticData: ByteArray) = verifyBytes(staticData)

fun AuthenticationState.isFormatValid() = isSecondaryValid()

fun AuthenticationState.isHashValid() = isEnabled()

fun AuthenticationState.result() = getKeyBytes()
