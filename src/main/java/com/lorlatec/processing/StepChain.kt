package com.lorlatec.processing

/** Collects steps into a chain (com.sdk.async.Subject). */
open class StepChain : com.sdk.async.Subject<Any?>()
