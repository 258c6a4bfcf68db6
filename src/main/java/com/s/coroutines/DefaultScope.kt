package com.s.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** The scope ScopeHolder hands out: its job runs on the dispatcher until reset() cancels it and starts a new one. */
class DefaultScope @JvmOverloads constructor(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val parent: Job? = null,
    private val extra: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
) : ManagedScope, JobHolder {
    private var job: Job = SupervisorJob(parent)

    override val coroutineContext: CoroutineContext
        get() = job + dispatcher + extra

    override fun dispatcher(): CoroutineDispatcher = dispatcher

    override fun job(): Job = job

    override fun reset() {
        job.cancel()
        job = SupervisorJob(parent)
    }
}
