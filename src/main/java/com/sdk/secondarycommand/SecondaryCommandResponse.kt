package com.sdk.secondarycommand

/** The response that a secondary command fills (com.sdk.response.ApduResponseImpl). */
typealias SecondaryCommandResponse = com.sdk.response.ApduResponseImpl
