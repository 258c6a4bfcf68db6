// Stand-in for the terminal SDK's backend answer to a reader activation.
package com.stripe.terminal.api

import com.stripe.proto.model.rest.Location

data class ActivateReaderResponse(
    val readerId: String,
    val canonicalReaderVersion: String,
    val accountId: String? = null,
    val location: Location? = null,
    val sdkRpcSessionToken: String? = null,
)
