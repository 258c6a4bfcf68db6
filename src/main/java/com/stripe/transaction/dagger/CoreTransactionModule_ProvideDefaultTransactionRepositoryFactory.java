/*
 * A Dagger factory that builds a DefaultTransactionRepository from a SettingsRepository, a
 * CancelableOperationEventListener and a LoggerFactory, each taken from its own provider. get
 * resolves the three providers and passes the results to the static
 * provideDefaultTransactionRepository. That method delegates to CoreTransactionModule.INSTANCE and
 * checks the returned value with Preconditions.checkNotNullFromProvides. create is a static
 * alternative to the constructor that takes the same arguments in the same order.
 */
package com.stripe.transaction.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.transaction.CancelableOperationEventListener;
import com.stripe.transaction.DefaultTransactionRepository;
import com.stripe.transaction.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory implements Factory<DefaultTransactionRepository> {
    private final Provider<CancelableOperationEventListener> cancelableOperationEventListenerProvider;

    private final Provider<LoggerFactory> loggerFactoryProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Arguments come in the order settings, listener, logger, which differs from the order in
     * which the fields are declared.
     */
    public CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory(Provider<SettingsRepository> provider, Provider<CancelableOperationEventListener> provider2, Provider<LoggerFactory> provider3) {
        this.settingsRepositoryProvider = provider;
        this.cancelableOperationEventListenerProvider = provider2;
        this.loggerFactoryProvider = provider3;
    }

    @Override
    public DefaultTransactionRepository get() {
        // Every call asks all three providers again and calls the module again; nothing is cached
        // in this factory.
        return provideDefaultTransactionRepository(this.settingsRepositoryProvider.get(), this.cancelableOperationEventListenerProvider.get(), this.loggerFactoryProvider.get());
    }

    public static CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory create(Provider<SettingsRepository> provider, Provider<CancelableOperationEventListener> provider2, Provider<LoggerFactory> provider3) {
        return new CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory(provider, provider2, provider3);
    }

    public static DefaultTransactionRepository provideDefaultTransactionRepository(SettingsRepository settingsRepository, CancelableOperationEventListener cancelableOperationEventListener, LoggerFactory loggerFactory) {
        // checkNotNullFromProvides throws if the module returns null, so this method never hands
        // back a null repository.
        return Preconditions.checkNotNullFromProvides(CoreTransactionModule.INSTANCE.provideDefaultTransactionRepository(settingsRepository, cancelableOperationEventListener, loggerFactory));
    }
}
