/*
 * Uploads one batch of ProxySpanPb spans to the client logger report-trace RPC and tracks the
 * attempt with the monitor log system. The upload id opened at the start is closed by exactly one
 * onLogUploadComplete call before each return. Being offline gives Retry with NO_NETWORK, a batch
 * where no span converts gives Drop, and otherwise the RPC response decides the result.
 */
package com.stripe.jvmcore.clientlogger.trace

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse.Companion.getErrorMessage
import com.stripe.crpcclient.CrpcResponse.Companion.getThrowable
import com.stripe.crpcclient.CrpcResponse.Companion.toOutcome
import com.stripe.jvmcore.clientlogger.toClientLoggerProxySpanPb
import com.stripe.jvmcore.clientlogger.toResult
import com.stripe.loggingmodels.Outcome
import com.stripe.monitorlogsystem.BatchedLogRpcEndpoint
import com.stripe.monitorlogsystem.BatchedLogUploadSize
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.api.gator.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest

internal suspend fun LegacyClientLoggerTraceDispatcher.dispatchTraceBatch(
    batch: List<ProxySpanPb>
): Dispatcher.Result {
    // The reported size counts the original Gator spans, so spans of 40 and 60 encoded bytes give
    // 100 bytes, whatever their converted size.
    val uploadSize = BatchedLogUploadSize.fromBytes(batch.sumOf { it.encode().size })
    val protobufType = ProtobufType.PROXY_SPAN
    val loggingFramework = LoggingFramework.TAPE

    val uploadId = monitorLogSystem.onLogUploadStart(
        framework = loggingFramework,
        protobufType = protobufType,
        endpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_TRACE,
        uploadSize = uploadSize
    )

    // Returning here skips conversion entirely, so conversion failures are only detected once the
    // network is available.
    if (!isNetworkAvailable.get()) {
        monitorLogSystem.onLogUploadComplete(Outcome.RpcTransportError.NetworkUnavailable, uploadId)
        return Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.NO_NETWORK)
    }

    // A span whose conversion returns null is left out without a drop record; only a batch in
    // which every span fails is counted as dropped.
    val convertedBatch = batch.mapNotNull { proxySpanPb ->
        proxySpanPb.toClientLoggerProxySpanPb(logWriter)
    }

    // An empty input batch also lands here and is reported as an invalid request.
    if (convertedBatch.isEmpty()) {
        monitorLogSystem.onLogUploadComplete(Outcome.RpcApplicationError.InvalidRequest, uploadId)
        monitorLogSystem.onDroppedLogBatch(
            framework = loggingFramework,
            reason = DropReason.FAILED_TO_CONVERT_MODEL_SCHEMA,
            protobufType = protobufType,
            message = "Failed to convert the ProxySpanPb model from Gator schema to " +
                    "ClientLogger schema",
        )
        return Dispatcher.Result.Drop
    }

    val request = ReportTraceRequest(spans = convertedBatch)
    val response = api.get().reportTrace(request = request)

    monitorLogSystem.onLogUploadComplete(
        outcome = response.toOutcome(),
        uploadId = uploadId,
        errorMessage = response.getErrorMessage(),
        stacktrace = response.getThrowable()?.stackTraceToString()
    )

    return response.toResult()
}
