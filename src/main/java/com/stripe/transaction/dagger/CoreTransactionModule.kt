/*
 * Registers the transaction repository with Dagger. One singleton DefaultTransactionRepository is
 * built from the settings repository, the cancelable-operation listener and the logger factory. It
 * is then exposed under three interfaces: TransactionRepository, CoreTransactionRepository and
 * AccountIdRepository. All of them resolve to that same instance.
 */
package com.stripe.transaction.dagger

import com.stripe.crpcclient.interfaces.AccountIdRepository
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.restclient.CoreTransactionRepository
import com.stripe.transaction.CancelableOperationEventListener
import com.stripe.transaction.DefaultTransactionRepository
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Bindings is listed here because a nested interface module joins the graph only through this
 * include.
 */
@Module(includes = [CoreTransactionModule.Bindings::class, SettingsModule::class])
object CoreTransactionModule {

    /**
     * The Singleton scope is what makes every interface bound below share one repository instance.
     */
    @Provides
    @Singleton
    fun provideDefaultTransactionRepository(
        settingsRepository: SettingsRepository,
        cancelableOperationEventListener: CancelableOperationEventListener,
        loggerFactory: LoggerFactory,
    ): DefaultTransactionRepository =
        DefaultTransactionRepository(
            settingsRepository,
            cancelableOperationEventListener,
            loggerFactory,
        )

    @Module
    interface Bindings {

        // This binding resolves through TransactionRepository, which in turn binds to the
        // singleton DefaultTransactionRepository.
        @Binds
        fun bindCoreTransactionRepository(transactionRepository: TransactionRepository): CoreTransactionRepository

        @Binds
        fun bindTransactionRepository(transactionRepository: DefaultTransactionRepository): TransactionRepository

        @Binds
        fun bindAccountIdProvider(transactionRepository: DefaultTransactionRepository): AccountIdRepository
    }
}
