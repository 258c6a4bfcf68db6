package com.engine.bytes

/** The SDK's byte array builder under the name com.engine gives it. */
typealias ByteArrayBuilder = com.sdk.builder.ByteArrayBuilder
