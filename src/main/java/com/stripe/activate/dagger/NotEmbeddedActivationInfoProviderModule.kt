package com.stripe.activate.dagger

import com.stripe.activate.NotEmbeddedReaderActivationProvider
import com.stripe.activate.ReaderActivationInfoProvider
import dagger.Module
import dagger.Provides

/** For readers that are not embedded in the device running the program. */
@Module
object NotEmbeddedActivationInfoProviderModule {
    @Provides
    fun provideActivationInfoProvider(): ReaderActivationInfoProvider = NotEmbeddedReaderActivationProvider
}
