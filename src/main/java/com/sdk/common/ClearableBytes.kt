package com.sdk.common

/** Bytes that can be wiped: com.s.ds.ClearableSerializable under the name its callers use. */
typealias ClearableBytes = com.s.ds.ClearableSerializable
