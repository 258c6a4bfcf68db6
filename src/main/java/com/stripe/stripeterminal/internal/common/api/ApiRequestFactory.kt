package com.stripe.stripeterminal.internal.common.api

/** Builds the SDK's backend requests (handed in by the SDK; only typed here). */
interface ApiRequestFactory
