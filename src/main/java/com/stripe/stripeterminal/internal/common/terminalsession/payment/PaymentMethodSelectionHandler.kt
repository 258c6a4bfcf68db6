package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.PaymentOption
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.transaction.CollectiblePayment
import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.payment.NonCardPayment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Handles payment method selection logic during the terminal session.
 *
 * This handler processes the logic for payment method selection, including:
 * - Calling user's PaymentMethodSelectionListener implementation
 * - Timeout handling (30 seconds)
 * - QR payment method selection handling (state storage only)
 */
internal class PaymentMethodSelectionHandler(
    private val statusManager: TerminalStatusManager,
    private val transactionRepository: TransactionRepository,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) {
    companion object {
        /**
         * This bounds how long the calling thread stays blocked in runBlocking waiting for the
         * integrator's selection.
         */
        private const val SELECTION_TIMEOUT_MS = 30_000L // 30 seconds
    }

    /**
     * Handles payment method selection logic.
     *
     * Flow:
     * 1. If zero or one payment method is available, no selection is needed - returns immediately
     * 2. If the available methods map to a single user-visible payment option, no selection is needed
     * 3. If multiple payment options are available and the user implemented PaymentMethodSelectionListener:
     *    - ProxyReaderListener.onPaymentMethodSelectionRequired() calls user's implementation
     *    - The user's choice is reported through the PaymentMethodSelectionCallback
     * 4. Processes user's payment method selection result within the timeout
     * 5. Handles QR payment method selection (stores state, but doesn't collect payment method)
     *
     * @param paymentIntent The payment intent
     * @param availablePaymentMethods The available payment methods to choose from
     * @return PaymentMethodSelectionResult indicating whether to continue or terminate
     */
    fun handlePaymentMethodSelection(
        paymentIntent: PaymentIntent,
        availablePaymentMethods: List<PaymentMethodType>
    ): PaymentMethodSelectionResult {
        // Handle empty payment methods list - pass through to continue with all methods
        if (availablePaymentMethods.isEmpty()) {
            logger.d("No payment methods available")
            // The empty list is returned as is. Callers must handle ContinueWithMethods with no
            // entries.
            return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
        }

        // Handle single payment method
        if (availablePaymentMethods.size == 1) {
            val singleOption = availablePaymentMethods.first()
            logger.d(
                "Single payment method available, no selection needed",
                "paymentMethod" to singleOption.toString()
            )
            // If it's a QR payment method, handle QR selection
            if (singleOption.isNonCardPaymentMethod()) {
                // A lone non-card method is treated as implicitly selected. Its state is stored
                // before returning TerminateForQr, so the caller does not collect a card.
                handleQrPaymentMethodSelected(paymentIntent, singleOption)
                return PaymentMethodSelectionResult.TerminateForQr
            }
            // If it's a card payment method, continue
            return PaymentMethodSelectionResult.ContinueWithMethods(listOf(singleOption))
        }

        val paymentOptions = convertToPaymentOptions(availablePaymentMethods)

        // Only one user-visible option: no need to prompt the user
        if (paymentOptions.size == 1) {
            // A list with several card variants and no non-card method collapses to one
            // CardPayment option. It is handled here without prompting, and all the card variants
            // are kept.
            when (val option = paymentOptions.first()) {
                is PaymentOption.CardPayment -> {
                    logger.i("Only card-present variants available, skipping selection")
                    // The filter is a no-op whenever paymentOptions has one CardPayment entry,
                    // since any non-card method would have added a second option. It keeps the
                    // card-only invariant explicit.
                    return PaymentMethodSelectionResult.ContinueWithMethods(
                        availablePaymentMethods.filter { !it.isNonCardPaymentMethod() }
                    )
                }
                is PaymentOption.NonCardPayment -> {
                    logger.i("Single user-visible option (NonCard ${option.type}), skipping selection")
                    // The size is 1 with a NonCard option only if the list holds no card method
                    // and at least two entries, which means repeated copies of one non-card type.
                    handleQrPaymentMethodSelected(paymentIntent, option.type)
                    return PaymentMethodSelectionResult.TerminateForQr
                }
            }
        }

        // Multiple user-visible payment options: forward the request to the user's
        // PaymentMethodSelectionListener through the ProxyReaderListener, if there is one.
        val proxyReaderListener = statusManager.getProxyReaderListener()
        // With no listener to ask, every method stays available, and no QR state is stored even if
        // non-card methods are present.
        if (proxyReaderListener == null) {
            logger.w("ProxyReaderListener is null, skipping payment method selection")
            return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
        }

        // If the integrator did not implement PaymentMethodSelectionListener, skip calling the listener
        if (!proxyReaderListener.hasPaymentMethodSelectionListener()) {
            // With several options and no integrator listener, nothing is chosen. The full list,
            // including non-card methods, is passed on unchanged.
            logger.i("No payment method selection implementation found, continuing with all methods")
            return PaymentMethodSelectionResult.ContinueWithMethods(availablePaymentMethods)
        }

        logger.i("Multiple user-visible payment options available, prompting user for selection")

        // Create CompletableDeferred to handle async callback
        val paymentOptionDeferred = CompletableDeferred<PaymentOption>()

        // Call ProxyReaderListener to forward the request to the user's PaymentMethodSelectionListener implementation
        proxyReaderListener.onPaymentMethodSelectionRequired(
            paymentIntent,
            paymentOptions,
            object : PaymentMethodSelectionCallback {
                // The listener may call back on any thread. The only shared state is the deferred,
                // and completing it more than once has no effect after the first completion.
                override fun onSuccess(paymentOption: PaymentOption) {
                    logger.i(
                        "Payment option selected",
                        "selectedOption" to paymentOption.toString()
                    )
                    // Validate that the selected payment option matches the available payment methods
                    val validationError = when (paymentOption) {
                        is PaymentOption.CardPayment -> {
                            // Check that there is at least one card payment method
                            if (availablePaymentMethods.all { it.isNonCardPaymentMethod() }) {
                                "Card payment selected but no card payment methods are available: $availablePaymentMethods"
                            } else {
                                null
                            }
                        }
                        is PaymentOption.NonCardPayment -> {
                            // Verify the selected type is exactly in the available methods
                            if (availablePaymentMethods.contains(paymentOption.type)) {
                                // NonCardPayment must name a type that was actually offered. An
                                // option the listener built itself with an unlisted type is
                                // rejected here.
                                null
                            } else {
                                "Selected payment method ${paymentOption.type} is not in available methods: $availablePaymentMethods"
                            }
                        }
                    }

                    if (validationError != null) {
                        logger.e(validationError)
                        // An invalid choice completes the deferred exceptionally instead of being
                        // ignored. Otherwise the await would hang until the timeout, and the
                        // caller would get a misleading timeout error.
                        paymentOptionDeferred.completeExceptionally(
                            IllegalArgumentException(validationError)
                        )
                    } else {
                        paymentOptionDeferred.complete(paymentOption)
                    }
                }

                override fun onFailure(exception: Exception) {
                    logger.w(
                        "Payment option selection failed",
                        "exception" to exception.message
                    )
                    paymentOptionDeferred.completeExceptionally(exception)
                }
            }
        )

        // Wait for callback with timeout, and handle the selection and any failure inside the timeout block.
        return runBlocking {
            // The timeout covers only the wait for the callback. A null result means the 30
            // seconds ran out before the deferred completed. Any exception raised inside,
            // including the validation IllegalArgumentException, is rethrown as a CANCELED
            // TerminalException, so it cannot be mistaken for a timeout.
            val selectionResult = withTimeoutOrNull(SELECTION_TIMEOUT_MS) {
                try {
                    // This suspends until onSuccess or onFailure completes the deferred. If the
                    // callback is never invoked, only the timeout ends this wait.
                    val selectedPaymentOption = paymentOptionDeferred.await()
                    logger.i(
                        "User selected payment option",
                        "selectedOption" to selectedPaymentOption.toString()
                    )

                    // Handle the selected payment option
                    when (selectedPaymentOption) {
                        is PaymentOption.CardPayment -> {
                            // Filter out QR payment methods, keep only card payment methods
                            val cardPaymentMethods = availablePaymentMethods.filter {
                                !it.isNonCardPaymentMethod()
                            }
                            PaymentMethodSelectionResult.ContinueWithMethods(cardPaymentMethods)
                        }
                        is PaymentOption.NonCardPayment -> {
                            // Handle QR selection without collecting payment method here
                            handleQrPaymentMethodSelected(paymentIntent, selectedPaymentOption.type)
                            PaymentMethodSelectionResult.TerminateForQr
                        }
                    }
                } catch (e: Exception) {
                    logger.w(
                        "Payment option selection failed",
                        "exception" to e.message
                    )
                    // Wrapping with CANCELED means a bad selection, a listener failure and a
                    // mismatched choice all cancel the transaction instead of falling back to all
                    // methods.
                    throw TerminalException(
                        TerminalErrorCode.CANCELED,
                        "Payment option selection failed, cancelling transaction",
                        e
                    )
                }
            }

            // withTimeoutOrNull returns null only on timeout, because both branches of the when
            // always produce a non-null result.
            if (selectionResult == null) {
                logger.w("Payment option selection timed out")
                throw TerminalException(
                    TerminalErrorCode.CANCELED,
                    "Payment option selection timed out"
                )
            }

            selectionResult
        }
    }

    /**
     * Converts a list of payment methods to payment options for the payment method selection callback.
     * All card payment methods are represented by a single CardPayment option; each non-card
     * payment method gets its own NonCardPayment option.
     */
    private fun convertToPaymentOptions(paymentMethods: List<PaymentMethodType>): List<PaymentOption> {
        // For example, two card variants plus two QR types produce three options: CardPayment
        // first, then one NonCardPayment per QR type in input order. Duplicate QR types are not
        // merged here.
        val hasCardPresent = paymentMethods.any { !it.isNonCardPaymentMethod() }
        val qrMethods = paymentMethods.filter { it.isNonCardPaymentMethod() }

        return buildList {
            // If any card present variant is supported, add one CardPayment option
            if (hasCardPresent) {
                add(PaymentOption.CardPayment)
            }

            // Add non-card payment options (QR payment methods)
            addAll(qrMethods.map { PaymentOption.NonCardPayment(it) })
        }
    }

    /**
     * Handles the case where a QR payment method is selected from the available payment methods.
     * Stores the selected payment method without collecting it.
     *
     * @param paymentIntent The payment intent
     * @param paymentMethod The selected QR payment method
     */
    private fun handleQrPaymentMethodSelected(
        paymentIntent: PaymentIntent,
        paymentMethod: PaymentMethodType
    ) {
        // Store the selected payment method in TransactionRepository
        transactionRepository.setNonCardPaymentMethodType(paymentMethod)
        // Both the method type and a CollectiblePayment wrapping it are stored. The flow that
        // continues after TerminateForQr reads this state instead of collecting a payment method.
        transactionRepository.setCollectiblePayment(CollectiblePayment(NonCardPayment(paymentMethod)))
        logger.i(
            "Stored QR payment method selection",
            "selectedMethod" to paymentMethod.toString()
        )
    }

    /**
     * Result of payment method selection handling.
     */
    sealed class PaymentMethodSelectionResult {
        /**
         * Continue with the flow using the provided payment methods.
         */
        data class ContinueWithMethods(val methods: List<PaymentMethodType>) : PaymentMethodSelectionResult()

        /**
         * Terminate the flow for QR payment method handling.
         */
        object TerminateForQr : PaymentMethodSelectionResult()
    }
}
