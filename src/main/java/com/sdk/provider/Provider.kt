package com.sdk.provider

/** The SDK's one provider (Singletons.getInstance); no members are called. */
object Provider
