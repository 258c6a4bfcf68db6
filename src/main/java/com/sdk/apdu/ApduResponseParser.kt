package com.sdk.apdu

/** The response that a generic command fills (com.sdk.response.ApduResponseImpl). */
typealias ApduResponseParser = com.sdk.response.ApduResponseImpl
