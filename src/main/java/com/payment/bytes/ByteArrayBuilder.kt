package com.payment.bytes

/** The byte builder under the name its callers give. */
typealias ByteArrayBuilder = com.sdk.builder.ByteArrayBuilder
