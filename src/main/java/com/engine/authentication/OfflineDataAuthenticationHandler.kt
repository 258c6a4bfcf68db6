/*
 * Runs offline data authentication for a probe as a chain of checks over the AuthenticationState
 * held in the probe's OfflineDataAuthenticationData. A failing check goes through messageFn, which
 * flags the failure in the terminal status and aborts the probe. One step fills a shared
 * StaticDataBuffer from AuthenticationRecords, and the later verify check reads it, so that step
 * must stay ahead of it. When the chain reaches its end, the state's result is stored as the
 * outcome and the probe is finished.
 */
package com.engine.authentication

import android.os.Process
import com.engine.counter.Counter
import com.s.ch.OfflineDataAuthenticationData
import com.engine.data.StaticDataBuffer
import com.engine.pipeline.Chain
import com.engine.pipeline.PipelineBuilder
import com.engine.pipeline.Step
import com.engine.probe.ProbeContext
import com.s.ea.ProbeHandler
import com.engine.steps.ConditionalStep

class OfflineDataAuthenticationHandler : ProbeHandler {

    override fun process(
        message: ProbeContext
    ) {
        // Both casts throw ClassCastException if the probe carries another state type, and reading
        // lazyState.value forces its initialisation.
        val terminalEntry = message.state() as OfflineDataAuthenticationData

        val terminalData = terminalEntry.lazyState.value as AuthenticationState

        // Flags the failure in the terminal status and aborts the probe
        val messageFn: (AuthenticationState) -> Unit = {
            message.getProcessingData().terminalStatus().run {
                flagFailure()
                message.abort()
            }
        }

        // Written by the record step and read by the verify check; a new buffer is made on each
        // process call.
        val buffer = StaticDataBuffer()

        val pipeline = PipelineBuilder<AuthenticationState>()
            .then(
                ConditionalStep(
                    { current: AuthenticationState ->
                        val first = Counter.next()
                        val second = Counter.next()
                        val third = Counter.next()
                        AuthenticationState.dispatch(
                            1727987214, Counter.next(), second, arrayOf<Any?>(current),
                            third, -1727987213, first
                        ) as Boolean
                    },
                    { _: AuthenticationState -> },
                    messageFn
                )
            )
            .then(object : Step<AuthenticationState> {
                override fun handle(chain: Chain<AuthenticationState>, input: AuthenticationState) {
                    chain.proceed(input)
                }
            })
            .then(
                ConditionalStep(
                    { current: AuthenticationState -> current.isIssuerKeyValid() },
                    { _: AuthenticationState -> },
                    messageFn
                )
            )

        val processingData = message.getProcessingData()

        pipeline
            .then(object : Step<AuthenticationState> {
                override fun handle(chain: Chain<AuthenticationState>, input: AuthenticationState) {
                    val records = AuthenticationRecords(processingData)
                    // Records are present but the tag list does not allow the interchange profile
                    if (records.records().isNotEmpty() && records.tlv != null && records.interchangeProfile() == null) {
                        messageFn(input)
                        // No chain.proceed call follows, so this step does not pass the state on.
                        return
                    }
                    val profile = records.interchangeProfile()
                    // For example, 40 bytes of records and a 2-byte profile give a 42-byte buffer;
                    // without a profile only the records are used.
                    buffer.bytes = records.records() + (profile ?: ByteArray(0))
                    chain.proceed(input)
                }
            })
            .then(object : Step<AuthenticationState> {
                override fun handle(chain: Chain<AuthenticationState>, input: AuthenticationState) {
                    chain.proceed(input)
                }
            })
            .then(
                ConditionalStep(
                    { current: AuthenticationState -> current.verify(buffer.bytes) },
                    { _: AuthenticationState -> },
                    messageFn
                )
            )
            .then(
                ConditionalStep(
                    { current: AuthenticationState ->
                        val first = Counter.next()
                        val second = Counter.next()
                        val third = Counter.next()
                        AuthenticationState.dispatch(
                            -909245392, Counter.next(), second, arrayOf<Any?>(current),
                            third, 909245392, first
                        ) as Boolean
                    },
                    { _: AuthenticationState -> },
                    messageFn
                )
            )
            .then(
                ConditionalStep(
                    { current: AuthenticationState -> current.isFormatValid() },
                    { _: AuthenticationState -> },
                    messageFn
                )
            )
            .then(
                ConditionalStep(
                    { current: AuthenticationState -> current.isHashValid() },
                    { _: AuthenticationState -> },
                    messageFn
                )
            )
            .onFinish { current: AuthenticationState ->
                (message.state() as OfflineDataAuthenticationData).outcome = current.result()
                message.finish()
            }
            .build()
            .execute(terminalData)
    }

    companion object {
        /**
         * These counters and cached samples live in the companion, so every handler instance
         * shares them.
         */
        private var nextMemoryCallCounter = 0
        private var cpuTime = 0
        private var nextCpuTimeCallCounter = 0
        private var memoryValue = 0

        /**
         * The first call and every 9608687th call after it sample the runtime's total memory.
         * Other calls return the cached value, and toInt keeps only the low 32 bits of the Long.
         */
        fun nextMemory(): Int {

            val newMemory = nextMemoryCallCounter++ % 9608687 == 0


            if (newMemory) memoryValue =
                Runtime.getRuntime().totalMemory().toInt()

            return memoryValue
        }

        fun nextCpuTime(): Int {
            // Same sampling pattern as nextMemory, refreshing the process's elapsed CPU time on
            // the first call and every 7850347th call after it.
            val newTime = nextCpuTimeCallCounter++ % 7850347 == 0

            if (newTime)
                cpuTime = Process.getElapsedCpuTime().toInt()

            return cpuTime
        }
    }
}
