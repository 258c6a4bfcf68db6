package com.sdk.keys

/** The card public key that a recovered dynamic signature is checked against (com.sdk.authentication). */
interface KeyProvider
