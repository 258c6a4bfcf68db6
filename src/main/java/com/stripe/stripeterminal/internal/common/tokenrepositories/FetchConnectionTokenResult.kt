package com.stripe.stripeterminal.internal.common.tokenrepositories

internal enum class FetchConnectionTokenResult {
    /**
     * An execution exception occurred while fetching the connection token.
     */
    EXECUTION_EXCEPTION,

    /**
     * Fetching the connection token was interrupted.
     */
    INTERRUPTED,

    /**
     * The connection token provider threw an exception.
     */
    PROVIDER_EXCEPTION,

    /**
     * The Connection token was fetched successfully.
     */
    SUCCESS,

    /**
     * The connection token provider failed to return by the timeout.
     */
    TIMEOUT,

    /**
     * An unhandled exception occurred.
     */
    UNHANDLED_EXCEPTION
}
