/*
 * Waits for a cardholder response. It schedules a task after the input's timeoutMillis that sets
 * the session state to ACTIVE. It also registers a listener on deviceInfo that cancels that task,
 * releases and moves the context on once a response arrives. Only the response path calls next.
 */
package com.s.`as`

import com.s.ea.ProbeHandler
import com.sdk.engine.SessionOwner
import com.s.ea.SessionState
import com.sdk.engine.TaskContext
import com.sdk.listener.ResponseListener
import com.sdk.outcome.OutcomeInput

class CardholderResponseHandler : ProbeHandler {

    override fun handle(terminal: TaskContext) {
        terminal.startReceipt()
    }

    /**
     * 启动持卡人响应任务
     */
    private fun TaskContext.startReceipt() {
        this
            .schedule(input<OutcomeInput>().timeoutMillis) {
                (this as SessionOwner).updateState(SessionState.ACTIVE)
            }
            .let {
                // it is the handle returned by schedule, captured so that a response arriving
                // first can cancel the pending timeout task.
                deviceInfo.addListener(object : ResponseListener {
                    override fun onResponse() {
                        it.cancel()
                        release()
                        next()
                    }
                })
            }
    }
}
