package com.stripe.activate

import com.stripe.stripeterminal.external.models.ConnectionConfiguration

/** Tells how the reader of a connection is to be activated. */
fun interface ReaderActivationInfoProvider {
    fun getInfo(connectionConfiguration: ConnectionConfiguration): ReaderActivationInfo
}
