// Stand-in for the terminal SDK's observability flags contract.
package com.stripe.jvmcore.logging

interface ObservabilityFeatureFlags {
    val debugLogsEnabled: Boolean
}
