package com.sdk.parsing

/** Cuts the recovered dynamic-data record into its fields: the same class as com.s.bytes.ByteArrays. */
typealias DynamicDataParser = com.s.bytes.ByteArrays
