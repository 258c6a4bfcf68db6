package com.payment.common

/** The byte form under the name its callers give. */
typealias ByteArrayConvertible = com.sdk.convert.ByteArrayConvertible
