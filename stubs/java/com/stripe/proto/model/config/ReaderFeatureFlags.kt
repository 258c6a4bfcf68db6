// Stand-in for the terminal SDK's reader feature-flag message (the flags its callers read and set).
package com.stripe.proto.model.config

data class ReaderFeatureFlags(
    @JvmField val enable_send_bbpos_debug_logs_to_splunk: Boolean = false,
    @JvmField val japanese_ime_lock_task_override: Boolean = false,
) {
    class Builder {
        @JvmField var enable_send_bbpos_debug_logs_to_splunk: Boolean = false
        @JvmField var japanese_ime_lock_task_override: Boolean = false

        fun build() = ReaderFeatureFlags(enable_send_bbpos_debug_logs_to_splunk, japanese_ime_lock_task_override)
    }
}
