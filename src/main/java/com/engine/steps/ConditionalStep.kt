package com.engine.steps

/** The conditional step of com.lorlatec under the name com.engine gives it. */
typealias ConditionalStep<K> = com.lorlatec.conditional.ConditionalStep<K>
