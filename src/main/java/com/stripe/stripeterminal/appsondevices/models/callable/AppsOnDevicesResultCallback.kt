package com.stripe.stripeterminal.appsondevices.models.callable

import com.stripe.stripeterminal.external.models.TerminalException

interface AppsOnDevicesResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(e: TerminalException)
}
