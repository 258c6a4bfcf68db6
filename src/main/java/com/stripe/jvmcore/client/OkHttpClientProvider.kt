package com.stripe.jvmcore.client

import okhttp3.OkHttpClient

/** Hands out the one OkHttpClient that the SDK's HTTP calls share. */
interface OkHttpClientProvider {
    fun get(): OkHttpClient
}
