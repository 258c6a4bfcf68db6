package com.stripe.transaction

import com.stripe.crpcclient.interfaces.AccountIdRepository
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.restclient.CoreTransactionRepository
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.payment.Payment

/**
 * Holds the state of the transaction in progress: the account it runs for and the payment chosen.
 */
interface TransactionRepository : CoreTransactionRepository {
    fun setAccountId(accountId: String?)

    fun setNonCardPaymentMethodType(paymentMethodType: PaymentMethodType)

    fun setCollectiblePayment(collectiblePayment: CollectiblePayment)
}

interface SettingsRepository

interface CancelableOperationEventListener

/** A payment that is ready to be collected. */
data class CollectiblePayment(val payment: Payment)

class DefaultTransactionRepository(
    private val settingsRepository: SettingsRepository,
    private val cancelableOperationEventListener: CancelableOperationEventListener,
    private val loggerFactory: LoggerFactory,
) : TransactionRepository, AccountIdRepository {

    @Volatile
    var accountId: String? = null
        private set

    @Volatile
    var nonCardPaymentMethodType: PaymentMethodType? = null
        private set

    @Volatile
    var collectiblePayment: CollectiblePayment? = null
        private set

    override fun setAccountId(accountId: String?) {
        this.accountId = accountId
    }

    override fun setNonCardPaymentMethodType(paymentMethodType: PaymentMethodType) {
        nonCardPaymentMethodType = paymentMethodType
    }

    override fun setCollectiblePayment(collectiblePayment: CollectiblePayment) {
        this.collectiblePayment = collectiblePayment
    }
}
