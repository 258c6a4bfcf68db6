package com.stripe.jvmcore.featureflag

import com.stripe.jvmcore.factoryimage.FactoryImageHelper
import com.stripe.jvmcore.logging.ObservabilityFeatureFlags
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.proto.model.config.ReaderFeatureFlags

interface ReaderFeatureFlagsProvider {
    val featureFlags: ReaderFeatureFlags
}

interface FeatureFlagsRepository : ReaderFeatureFlagsProvider

/**
 * Flags read from the stored preferences, with each override flag set to its production value.
 */
class DefaultFeatureFlagsRepository(
    private val sharedPrefs: SharedPrefs,
    private val factoryImageHelper: FactoryImageHelper,
    private val overrideFlags: List<DebugOnlyFeatureFlags>,
) : FeatureFlagsRepository {
    override val featureFlags: ReaderFeatureFlags
        get() {
            val builder = ReaderFeatureFlags.Builder()
            builder.enable_send_bbpos_debug_logs_to_splunk =
                sharedPrefs.getBoolean(KEY_DEBUG_LOGS, false) && !factoryImageHelper.isFactoryImage()
            builder.japanese_ime_lock_task_override = sharedPrefs.getBoolean(KEY_IME_OVERRIDE, false)
            return overrideFlags.fold(builder) { flags, flag -> flag.setProdValue(flags) }.build()
        }

    private companion object {
        const val KEY_DEBUG_LOGS = "enable_send_bbpos_debug_logs_to_splunk"
        const val KEY_IME_OVERRIDE = "japanese_ime_lock_task_override"
    }
}

class DefaultObservabilityFeatureFlags(
    private val provider: ReaderFeatureFlagsProvider,
) : ObservabilityFeatureFlags {
    override val debugLogsEnabled: Boolean
        get() = provider.featureFlags.enable_send_bbpos_debug_logs_to_splunk
}
