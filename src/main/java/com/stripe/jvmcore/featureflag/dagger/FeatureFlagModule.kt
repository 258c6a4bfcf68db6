/*
 * Dagger module that builds one shared FeatureFlagsRepository from SharedPrefs, FactoryImageHelper
 * and a list of debug-only override flags, then exposes views of it. The override list is empty in
 * debug builds and holds DebugOnlyFeatureFlags.all otherwise. The flag providers are unscoped, so
 * Dagger reads the repository again for each injection. The nested Bindings module routes
 * ReaderFeatureFlagsProvider requests to the same repository singleton.
 */
package com.stripe.jvmcore.featureflag.dagger

import com.stripe.jvmcore.dagger.Debug
import com.stripe.jvmcore.factoryimage.FactoryImageHelper
import com.stripe.jvmcore.featureflag.DebugOnlyFeatureFlags
import com.stripe.jvmcore.featureflag.DefaultFeatureFlagsRepository
import com.stripe.jvmcore.featureflag.DefaultObservabilityFeatureFlags
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.jvmcore.logging.ObservabilityFeatureFlags
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.proto.model.config.ReaderFeatureFlags
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [FeatureFlagModule.Bindings::class])
class FeatureFlagModule {

    @Provides
    @Singleton
    @JvmSuppressWildcards
    fun provideFeatureFlagsRepository(
        sharedPrefs: SharedPrefs,
        factoryImageHelper: FactoryImageHelper,
        debugOnlyFeatureFlags: List<DebugOnlyFeatureFlags>
    ): FeatureFlagsRepository {
        return DefaultFeatureFlagsRepository(
            sharedPrefs = sharedPrefs,
            factoryImageHelper = factoryImageHelper,
            overrideFlags = debugOnlyFeatureFlags
        )
    }

    @Provides
    @Singleton
    fun provideDebugOnlyFeatureFlags(
        @Debug isDebugBuild: Boolean
    ): List<DebugOnlyFeatureFlags> {
        // Release builds override every debug-only flag; debug builds override none.
        return if (isDebugBuild) {
            listOf()
        } else {
            DebugOnlyFeatureFlags.all
        }
    }

    /**
     * The Boolean is the repository's enable_send_bbpos_debug_logs_to_splunk value at injection
     * time and is not cached, because this provider has no scope.
     */
    @Provides
    @DebugLogsShouldBeSentToSplunk
    fun providesDebugLogsShouldBeSentToSplunkFeatureFlag(
        featureFlagsRepository: FeatureFlagsRepository
    ): Boolean =
        featureFlagsRepository.featureFlags.enable_send_bbpos_debug_logs_to_splunk

    @Provides
    fun providesReaderFeatureFlags(
        featureFlagsRepository: FeatureFlagsRepository
    ): ReaderFeatureFlags =
        featureFlagsRepository.featureFlags

    @Provides
    fun provideObservabilityFeatureFlags(
        featureFlagProvider: ReaderFeatureFlagsProvider
    ): ObservabilityFeatureFlags =
        DefaultObservabilityFeatureFlags(featureFlagProvider)

    @Module
    internal abstract class Bindings {

        // @Binds compiles only because FeatureFlagsRepository is a subtype of
        // ReaderFeatureFlagsProvider, and it creates no new instance.
        @Suppress("UNUSED")
        @Binds
        internal abstract fun bindReaderFeatureFlagsProvider(
            featureFlagsRepository: FeatureFlagsRepository
        ): ReaderFeatureFlagsProvider
    }
}
