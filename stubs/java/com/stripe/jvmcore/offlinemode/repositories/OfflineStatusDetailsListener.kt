// Stand-in for the terminal SDK's offline-status listener (handed in; only typed here).
package com.stripe.jvmcore.offlinemode.repositories

interface OfflineStatusDetailsListener
