package com.stripe.core.hardware.updates

/**
 * Told about the progress of a reader software update; the host supplies it.
 */
interface ReaderUpdateListener
