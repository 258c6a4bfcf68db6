package com.sdk.module

/** A part of the SDK that the host starts (cardReaderModule) and finds again through DiscoverMPos. */
interface Module
