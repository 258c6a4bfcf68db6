package com.lorlatec.datastorage

import com.s.ea.Terminal

/** Goes on with the flow; an error ends it. */
internal fun Terminal<*>.proceed(error: Throwable? = null, completed: Boolean = true) =
    if (error == null) proceed() else abort()

/** Runs the card writes; if one fails, onContactD, else ContinueContact. */
internal fun Terminal<*>.execute(onWriteDataEDC: () -> Unit, onContactD: () -> Unit, ContinueContact: () -> Unit) =
    runAsync(onWriteDataEDC, ContinueContact, onContactD)
