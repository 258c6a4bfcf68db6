package com.s.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope on a dispatcher, under one supervisor job; reset() cancels what runs in it
 * and starts a new job.
 */
class DefaultScope(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private var job: Job = SupervisorJob(),
    private val name: String = "DefaultScope"
) : ManagedScope, JobHolder {

    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(dispatcher: CoroutineDispatcher?, job: Job?, name: String?, mask: Int, marker: Any?) :
            this(dispatcher ?: Dispatchers.Default, job ?: SupervisorJob(), name ?: "DefaultScope")

    override val coroutineContext: CoroutineContext
        get() = dispatcher + job + CoroutineName(name)

    override fun dispatcher() = dispatcher

    override fun job() = job

    override fun reset() {
        job.cancel()
        job = SupervisorJob()
    }
}
