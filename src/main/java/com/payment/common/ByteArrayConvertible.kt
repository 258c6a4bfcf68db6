package com.payment.common

/** com.sdk.convert.ByteArrayConvertible under the package its callers give. */
interface ByteArrayConvertible : com.sdk.convert.ByteArrayConvertible
