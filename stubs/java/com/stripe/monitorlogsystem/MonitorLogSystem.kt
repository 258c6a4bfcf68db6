// Stand-in for the terminal SDK's monitor of batched log uploads: it numbers uploads and writes
// starts, completions and dropped batches through a LogWriter.
package com.stripe.monitorlogsystem

import com.stripe.loggingmodels.Outcome
import com.stripe.logwriter.LogWriter
import java.util.concurrent.atomic.AtomicLong

enum class ProtobufType { PROXY_EVENT, PROXY_SPAN }

enum class LoggingFramework { TAPE }

enum class BatchedLogRpcEndpoint { CLIENTLOGGER_REPORT_EVENT, CLIENTLOGGER_REPORT_TRACE }

enum class DropReason { FAILED_TO_CONVERT_MODEL_SCHEMA }

class BatchedLogUploadSize private constructor(val bytes: Int) {
    companion object {
        fun fromBytes(bytes: Int) = BatchedLogUploadSize(bytes)
    }
}

class MonitorLogSystem(private val logWriter: LogWriter) {
    private val ids = AtomicLong()

    fun onLogUploadStart(
        framework: LoggingFramework,
        protobufType: ProtobufType,
        endpoint: BatchedLogRpcEndpoint,
        uploadSize: BatchedLogUploadSize,
    ): Long {
        val id = ids.incrementAndGet()
        logWriter.d(TAG, "upload $id start $framework $protobufType $endpoint ${uploadSize.bytes} bytes")
        return id
    }

    fun onLogUploadComplete(
        outcome: Outcome,
        uploadId: Long,
        errorMessage: String? = null,
        stacktrace: String? = null,
    ) {
        logWriter.d(TAG, "upload $uploadId complete $outcome ${errorMessage ?: ""} ${stacktrace ?: ""}")
    }

    fun onDroppedLogBatch(
        framework: LoggingFramework,
        reason: DropReason,
        protobufType: ProtobufType,
        message: String,
    ) {
        logWriter.w(TAG, "dropped $framework $protobufType batch: $reason $message")
    }

    private companion object {
        const val TAG = "MonitorLogSystem"
    }
}
