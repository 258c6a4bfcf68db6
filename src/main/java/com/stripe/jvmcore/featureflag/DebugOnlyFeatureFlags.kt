/*
 * Lists flags that setProdValue pins to a fixed value in a ReaderFeatureFlags builder, which is
 * returned for chaining.
 */
package com.stripe.jvmcore.featureflag

import com.stripe.proto.model.config.ReaderFeatureFlags

sealed interface DebugOnlyFeatureFlags {
    fun setProdValue(builder: ReaderFeatureFlags.Builder): ReaderFeatureFlags.Builder

    companion object {
        /**
         * New members must be added to this list by hand.
         */
        val all = listOf<DebugOnlyFeatureFlags>(
            JapaneseImeLockTaskOverride
        )
    }

    data object JapaneseImeLockTaskOverride : DebugOnlyFeatureFlags {
        override fun setProdValue(builder: ReaderFeatureFlags.Builder): ReaderFeatureFlags.Builder {
            return builder.apply { japanese_ime_lock_task_override = false }
        }
    }
}
