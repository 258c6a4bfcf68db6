/*
 * Uploads one batch of ProxyEventPb events to the client logger report-event RPC and tracks the
 * attempt with the monitor log system. An upload id is opened first, and each return path closes
 * it with one onLogUploadComplete call. The result is Retry when offline, Drop when no event
 * converts, and otherwise comes from the RPC response.
 */
package com.stripe.jvmcore.clientlogger.event

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse.Companion.getErrorMessage
import com.stripe.crpcclient.CrpcResponse.Companion.getThrowable
import com.stripe.crpcclient.CrpcResponse.Companion.toOutcome
import com.stripe.jvmcore.clientlogger.toClientLoggerProxyEventPb
import com.stripe.jvmcore.clientlogger.toResult
import com.stripe.loggingmodels.Outcome
import com.stripe.monitorlogsystem.BatchedLogRpcEndpoint
import com.stripe.monitorlogsystem.BatchedLogUploadSize
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.api.gator.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventRequest

internal suspend fun LegacyClientLoggerEventDispatcher.dispatchEventBatch(
    batch: List<ProxyEventPb>
): Dispatcher.Result {
    // Size is the sum of each unconverted event's encoded length, so events of 100, 200 and 50
    // bytes report 350 bytes.
    val uploadSize = BatchedLogUploadSize.fromBytes(batch.sumOf { it.encode().size })
    val protobufType = ProtobufType.PROXY_EVENT
    val loggingFramework = LoggingFramework.TAPE

    val uploadId = monitorLogSystem.onLogUploadStart(
        framework = loggingFramework,
        protobufType = protobufType,
        endpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_EVENT,
        uploadSize = uploadSize
    )

    // The offline check runs after the upload is opened, so the skipped attempt is still recorded
    // as NetworkUnavailable.
    if (!isNetworkAvailable.get()) {
        monitorLogSystem.onLogUploadComplete(Outcome.RpcTransportError.NetworkUnavailable, uploadId)

        return Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.NO_NETWORK)
    }

    // Events whose conversion returns null are silently skipped, so a partly converted batch is
    // still sent with only the remaining events.
    val convertedBatch = batch.mapNotNull { proxyEventPb ->
        proxyEventPb.toClientLoggerProxyEventPb(logWriter)
    }

    // This is reached when every event fails to convert, and also when the batch was empty to
    // begin with.
    if (convertedBatch.isEmpty()) {
        monitorLogSystem.onLogUploadComplete(Outcome.RpcApplicationError.InvalidRequest, uploadId)
        monitorLogSystem.onDroppedLogBatch(
            framework = loggingFramework,
            reason = DropReason.FAILED_TO_CONVERT_MODEL_SCHEMA,
            protobufType = protobufType,
            message = "Failed to convert the ProxyEventPb model " +
                    "from Gator schema to ClientLogger schema",
        )

        return Dispatcher.Result.Drop
    }

    val request = ReportEventRequest(events = convertedBatch)
    val response = api.get().reportEvent(request = request)

    // The stack trace is only filled when the response carries a throwable.
    monitorLogSystem.onLogUploadComplete(
        outcome = response.toOutcome(),
        uploadId = uploadId,
        errorMessage = response.getErrorMessage(),
        stacktrace = response.getThrowable()?.stackTraceToString()
    )

    return response.toResult()
}
