package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Receives the reply of one request to the reader app: the decoded content on success, a
 * TerminalException with the response otherwise.
 */
internal abstract class HandoffAidlRpcListener<T : Any>(
    val adapter: ProtoAdapter<T>,
    loggerFactory: LoggerFactory,
) {
    private val logger = loggerFactory.create(HandoffAidlRpcListener::class)

    abstract fun handleResponseContent(result: T)

    abstract fun handleException(e: TerminalException, response: CrpcResponse<T>?)

    fun onResponse(response: CrpcResponse<T>) {
        when (response) {
            is CrpcResponse.Success -> handleResponseContent(response.response)
            is CrpcResponse.ApplicationError -> {
                logger.w("application error", "code" to response.code)
                handleException(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        response.message ?: "Reader app answered with error ${response.code}",
                    ),
                    response,
                )
            }
            is CrpcResponse.RpcError -> {
                logger.w("rpc error", "code" to response.code)
                handleException(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Reader app call failed with error ${response.code}",
                        response.throwable,
                    ),
                    response,
                )
            }
        }
    }
}
