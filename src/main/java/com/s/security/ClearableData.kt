package com.s.security

/** Data with a byte form that can be wiped: com.s.ds.ClearableSerializable under the name its callers use. */
typealias ClearableData = com.s.ds.ClearableSerializable
