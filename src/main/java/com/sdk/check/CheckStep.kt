package com.sdk.check

/** A check step (predicate, on pass, on fail) under the name com.sdk.authentication gives it. */
typealias CheckStep<K> = com.lorlatec.conditional.ConditionalStep<K>
