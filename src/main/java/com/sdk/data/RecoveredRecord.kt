package com.sdk.data

/** A record recovered with a public key (header, payload, trailer) under the name com.sdk.authentication gives it. */
typealias RecoveredRecord = com.s.values.ByteValues
