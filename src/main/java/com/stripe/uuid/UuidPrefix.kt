/*
 * Holds the string prefixes used for the two kinds of generated identifier.
 */
package com.stripe.uuid

enum class UuidPrefix(val value: String) {
    LOG_EVENT("log_event_"),
    PAYMENT_STATE_RESET("payment_state_reset_")
}
