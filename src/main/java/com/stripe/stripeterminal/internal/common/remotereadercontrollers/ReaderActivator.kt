package com.stripe.stripeterminal.internal.common.remotereadercontrollers

/** Activates a reader held by another app (handed in by the SDK; only typed here). */
interface ReaderActivator
