/*
 * Dagger module that supplies a singleton LoggerFactoryProvider built from a lambda that returns
 * its single argument unchanged.
 */
package com.stripe.logging.terminal.dagger

import com.stripe.logging.terminal.log.LoggerFactoryProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DefaultLoggerFactoryProviderModule {

    @Provides
    @Singleton
    fun provideLoggerFactoryProvider(): LoggerFactoryProvider =
        LoggerFactoryProvider { it }
}
