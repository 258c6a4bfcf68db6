package com.s.timeout

/** A scheduled block that can still be called off: com.lorlatec.timer.TimeoutHandle under the name its callers use. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Cancellable<T> = com.lorlatec.timer.TimeoutHandle
