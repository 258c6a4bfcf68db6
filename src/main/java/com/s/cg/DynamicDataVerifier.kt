package com.s.cg

/** The signed dynamic data check under the name the ODA data gives it. */
internal typealias DynamicDataVerifier = com.sdk.authentication.DynamicSignatureData
