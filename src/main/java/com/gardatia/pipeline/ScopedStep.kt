package com.gardatia.pipeline

/**
 * The shape of the steps written as an extension of their StepContext; com.s.ea.ProbeHandler
 * extends it, so these steps take part in the one step model.
 */
interface ScopedStep {
    fun <I> StepContext<I>.runStep() {
    }
}
