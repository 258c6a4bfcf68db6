/*
 * Obtains a connection token through an AIDL RPC to the reader's handoff service, timing the call
 * as a component-health metric and logging the outcome. fetchConnectionToken starts a 120-second
 * timer and wraps the caller's callback, timer and logger in a Listener. It then binds the RPC
 * client and sends a CREATE_CONNECTION_TOKEN request. The Listener receives the response or error
 * through its HandoffAidlRpcListener hooks, and any exception thrown while binding or sending goes
 * to its onFailure. Each Listener outcome path ends the timer, logs with the shared tags and then
 * calls the callback.
 */
package com.stripe.stripeterminal.appsondevices

import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.loggingmodels.ComponentHealthMetricTimer
import com.stripe.proto.api.sdk.CreateConnectionTokenRequest
import com.stripe.proto.api.sdk.CreateConnectionTokenResponse
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ServerlessAod
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A [ConnectionTokenProvider] implementation which creates connection
 * tokens from Stripe terminal software running on a pos terminal device.
 *
 * @param handoffRpcClient The RPC client used to call the handoff service on a terminal device
 * @param readerAidlServer The AIDL server that will be called to provision the connection token
 * @param loggerFactory The logger factory to use for logging
 * @param componentHealthLogger The metric logger
 * @param isStandalonePosPackage whether the app uses a pos software package that runs on the same pos device
 */
internal class DefaultHandoffConnectionTokenProvider(
    private val handoffRpcClient: HandoffRpcClient,
    private val readerAidlServer: AidlServers.Reader,
    private val loggerFactory: LoggerFactory,
    private val componentHealthLogger: ComponentHealthLogger,
    private val isStandalonePosPackage: Boolean,
) : ConnectionTokenProvider {
  /**
   * Created once per provider and passed to every Listener it builds, so fetch-level and
   * listener-level logs share one logger.
   */
  private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
    loggerFactory.create(DefaultHandoffConnectionTokenProvider::class)

  /**
   * Failures while binding or sending are caught below and reported through the callback rather
   * than thrown to the caller.
   */
  override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
    logger.d("fetchConnectionToken_start")

    val eventName = ServerlessAod.SERVERLESS_AOD_CREATE_CONNECTION_TOKEN_SDK
    val timeout = 120.toDuration(DurationUnit.SECONDS)
    // The onTimeout lambda only logs a warning tagged with the 120-second expectation; nothing in
    // it completes or fails the callback.
    val timer =
      componentHealthLogger.startTimer(
        componentHealthObject = ServerlessAod::class.java,
        event = eventName,
        timeout = timeout,
        onTimeout = {
          logger.w(
            "fetchConnectionToken_timeout",
            EVENT_NAME_TAG to eventName.name,
            EXPECTED_DURATION_SECONDS_TAG to timeout.inWholeSeconds.toString(),
            RESULT_CODE_TAG to "COMPONENT_HEALTH_RESULT_TIMEOUT",
            IS_STANDALONE_APP_TAG to isStandalonePosPackage.toString(),
          )
        },
      )

    // A new Listener is built for each fetch, so the timer it holds is ended only by this fetch's
    // outcome.
    val listener =
      Listener(
        callback = callback,
        logger = logger,
        loggerFactory = loggerFactory,
        timer = timer,
        isStandalonePosPackage = isStandalonePosPackage,
      )

    // runCatching catches any Throwable, including ones that are not TerminalExceptions, and
    // onFailure wraps those as UNEXPECTED_SDK_ERROR.
    runCatching {
        // Binding runs first, so if it throws, makeRequest is skipped and only the failure is
        // reported.
        handoffRpcClient.bindToService(readerAidlServer)
        handoffRpcClient.makeRequest(
          service = AidlServices.ReaderService.HandoffService,
          methodName = "CREATE_CONNECTION_TOKEN",
          input = CreateConnectionTokenRequest(),
          listener = listener,
        )
      }
      .onFailure { listener.onFailure(it) }
  }

  /**
   * Adapts the handoff RPC result hooks to a ConnectionTokenCallback; the response ADAPTER and
   * logger factory are handed to the superclass.
   */
  internal class Listener(
    private val callback: ConnectionTokenCallback,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    loggerFactory: LoggerFactory,
    private val timer: ComponentHealthMetricTimer,
    private val isStandalonePosPackage: Boolean,
  ) : HandoffAidlRpcListener<CreateConnectionTokenResponse>(
    CreateConnectionTokenResponse.ADAPTER,
    loggerFactory,
  ) {
    override fun handleResponseContent(result: CreateConnectionTokenResponse) {
      // A token that is empty or only whitespace counts as a failure tagged
      // ERROR_DETAILS_BLANK_TOKEN, so the callback never receives an unusable token.
      if (result.connection_token.isNotBlank()) {
        reportSuccess(result.connection_token)
      } else {
        reportFailure(
          TerminalException(
            errorCode = TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            errorMessage = "connection token is unexpectedly blank",
          ),
          ERROR_DETAILS_BLANK_TOKEN,
        )
      }
    }

    override fun handleException(
      e: TerminalException,
      response: CrpcResponse<CreateConnectionTokenResponse>?,
    ) {
      // The detail names the response kind: error kinds append their code to a prefix such as
      // handleException_RpcError_, and a Success that arrives with an exception gets its own tag.
      val baseErrorDetails =
        when (response) {
          is CrpcResponse.ApplicationError ->
            "$ERROR_DETAILS_EXCEPTION_APP_ERROR_PREFIX${response.code}"
          is CrpcResponse.RpcError -> "$ERROR_DETAILS_EXCEPTION_RPC_ERROR_PREFIX${response.code}"
          is CrpcResponse.Success -> ERROR_DETAILS_EXCEPTION_RPC_SUCCESS
          null -> ERROR_DETAILS_EXCEPTION_RPC_NULL
        }

      reportFailure(e, baseErrorDetails)
    }

    internal fun onFailure(throwable: Throwable) {
      // Normalizes the throwable to a TerminalException plus a detail tag; any other throwable is
      // wrapped as UNEXPECTED_SDK_ERROR with its message, or a fixed text when that message is
      // null.
      val (exception, baseErrorDetails) =
        when (throwable) {
          is TerminalException -> {
            // An existing TerminalException is kept as is; the tag records whether its cause is an
            // AidlRpcException.
            throwable to
              (if (throwable.cause is AidlRpcException) ERROR_DETAILS_ON_FAILURE_AIDL_RPC
              else ERROR_DETAILS_ON_FAILURE_TERMINAL)
          }
          else ->
            TerminalException(
              errorCode = TerminalErrorCode.UNEXPECTED_SDK_ERROR,
              errorMessage = throwable.message ?: "Call to createConnectionToken failed",
              cause = throwable,
            ) to ERROR_DETAILS_ON_FAILURE_THROWABLE
        }
      reportFailure(exception, baseErrorDetails)
    }

    /**
     * Every failure path in Listener ends here, so each one ends the timer with
     * COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR, whatever the cause.
     */
    private fun reportFailure(terminalException: TerminalException, additionalErrorDetails: String) {
      val errorDetails =
        mapOf(
          TERMINAL_ERROR_CODE_TAG to terminalException.errorCode.toLogString(),
          IS_STANDALONE_APP_TAG to isStandalonePosPackage.toString(),
          ADDITIONAL_ERROR_DETAILS_TAG to additionalErrorDetails,
        )

      // The same three tags go to the metric as metadata and, with the result code added, to the
      // error log.
      timer.end(
        resultCode = ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR,
        metadata = errorDetails,
      )

      val errorLogDetails =
        errorDetails.toList() +
          (RESULT_CODE_TAG to ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR.name)
      logger.e("fetchConnectionToken_reportFailure", terminalException, *errorLogDetails.toTypedArray())

      // The caller sees a generic message; the specific TerminalException is available only as the
      // cause.
      callback.onFailure(
        ConnectionTokenException(
          errorMessage = "Unable to create connection token for device",
          cause = terminalException,
        )
      )
    }

    /**
     * Success metadata carries only the standalone flag, with no error tags.
     */
    private fun reportSuccess(connectionToken: String) {
      val metadata = mapOf(IS_STANDALONE_APP_TAG to isStandalonePosPackage.toString())

      timer.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS, metadata = metadata)

      val logData =
        metadata.toList() +
          (RESULT_CODE_TAG to ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS.name)
      logger.d("fetchConnectionToken_reportSuccess", *logData.toTypedArray())

      // The callback runs last, after the timer ends and the success is logged.
      callback.onSuccess(connectionToken)
    }
  }

  /**
   * Tag keys and detail values used by the timeout warning, the metric metadata and the logs.
   */
  internal companion object {
    const val EVENT_NAME_TAG = "eventName"
    const val EXPECTED_DURATION_SECONDS_TAG = "expectedDurationSeconds"
    const val RESULT_CODE_TAG = "resultCode"
    const val TERMINAL_ERROR_CODE_TAG = "terminalErrorCode"
    const val IS_STANDALONE_APP_TAG = "isStandaloneApp"
    const val ADDITIONAL_ERROR_DETAILS_TAG = "additionalErrorDetails"

    /**
     * Each detail value names the method and failure kind, so a log line shows which path reported
     * it.
     */
    const val ERROR_DETAILS_BLANK_TOKEN = "handleResponseContent_blank_connection_token"
    const val ERROR_DETAILS_ON_FAILURE_AIDL_RPC = "onFailure_AidlRpcException"
    const val ERROR_DETAILS_ON_FAILURE_TERMINAL = "onFailure_TerminalException"
    const val ERROR_DETAILS_ON_FAILURE_THROWABLE = "onFailure_Throwable"
    const val ERROR_DETAILS_EXCEPTION_APP_ERROR_PREFIX =
      "handleException_ApplicationError_"
    const val ERROR_DETAILS_EXCEPTION_RPC_ERROR_PREFIX = "handleException_RpcError_"
    const val ERROR_DETAILS_EXCEPTION_RPC_SUCCESS = "handleException_RpcSuccess"
    const val ERROR_DETAILS_EXCEPTION_RPC_NULL = "handleException_RpcNull"
  }
}
