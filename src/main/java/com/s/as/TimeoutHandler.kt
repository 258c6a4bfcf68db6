/*
 * Applies the hold time from the outcome input. For an offline-PIN transaction with a positive
 * hold, it waits the hold time times 100, then sends any receipt request and moves on; otherwise
 * it moves on at once.
 */
package com.s.`as`

import com.s.ea.ProbeHandler
import com.sdk.engine.TaskContext
import com.sdk.outcome.OutcomeInput

/**
 * 应用UI规定的hold时长
 */

class TimeoutHandler : ProbeHandler {

    private var baseTime = 0L
    private val multiplier = 100

    override fun handle(terminal: TaskContext) {
        terminal.applyHoldTime()
    }

    /**
     * Task执行延迟
     */
    private fun TaskContext.applyHoldTime() {
        val holdRequest = input<OutcomeInput>().holdRequest
        // A missing hold request or hold time falls back to baseTime, 0, giving finalTime 0 and no
        // delay; a holdTime of 5 gives a delay of 500.
        val holdTime = holdRequest?.holdTime?.toLong() ?: baseTime
        val finalTime = holdTime * multiplier
        val isOfflinePin = if (processingData.isOfflinePin) "1" else "0"

        if (processingData.isOfflinePin && finalTime > baseTime) {
            this.schedule(finalTime) {
                input<OutcomeInput>().receiptRequest?.let {
                    sendUiRequest(it)
                }
                next()
            }
        } else {
            next()
        }
    }
}
