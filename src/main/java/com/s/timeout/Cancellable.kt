package com.s.timeout

/** A scheduled block that can still be called off: com.lorlatec.timer.TimeoutHandle under the name its callers use. */
typealias Cancellable<T> = com.lorlatec.timer.TimeoutHandle<T>
