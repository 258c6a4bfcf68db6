package com.sdk.builder

/** The byte builder of the APDU requests: com.sdk.buffer.ByteAggregator. */
typealias ByteArrayBuilder = com.sdk.buffer.ByteAggregator
