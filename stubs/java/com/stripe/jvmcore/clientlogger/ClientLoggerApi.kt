// Stand-in for the terminal SDK's client-logger server API (a log server: interface only).
package com.stripe.jvmcore.clientlogger

import com.stripe.crpcclient.CrpcResponse
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventResponse
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceResponse

interface ClientLoggerApi {
    suspend fun reportEvent(request: ReportEventRequest): CrpcResponse<ReportEventResponse>

    suspend fun reportTrace(request: ReportTraceRequest): CrpcResponse<ReportTraceResponse>
}
