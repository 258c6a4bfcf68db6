package com.stripe.stripeterminal.external.models

class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause)

enum class TerminalErrorCode {
    CANCELED,
    CONNECTION_TOKEN_PROVIDER_ERROR,
    INVALID_SURCHARGE_PARAMETER,
    UNEXPECTED_SDK_ERROR;

    /** The code as logs carry it: lower case. */
    fun toLogString(): String = name.lowercase()
}

class ConnectionTokenException(
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause)
