package com.sdk.primarycommand

/** The response that a primary command fills (com.sdk.response.ApduResponseImpl). */
typealias PrimaryCommandResponse = com.sdk.response.ApduResponseImpl
