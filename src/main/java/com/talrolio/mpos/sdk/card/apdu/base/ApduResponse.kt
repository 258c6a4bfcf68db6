package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * A response carries either content or an error; isSuccessful and isExecutionFailed report which
 * outcome applies.
 */
interface ApduResponse<T, E : ApduError> {

    var content: T

    var error: E?

    fun isSuccessful(): Boolean = ResponseChecks.hasNoError(this)

    fun isExecutionFailed(): Boolean = ResponseChecks.hasMissingContent(this)

    /** Static helpers that inspect the error state of a response. */
    object ResponseChecks {

        /**
         * Success here means only that no error was set; content may still be null.
         */
        @JvmStatic
        fun <T, E : ApduError> hasNoError(response: ApduResponse<T, E>): Boolean {
            return response.error == null
        }


        /**
         * Returns false when there is no error at all, so it is not the inverse of hasNoError.
         */
        @JvmStatic
        fun <T, E : ApduError> hasMissingContent(response: ApduResponse<T, E>): Boolean {
            val error = response.error

            return error != null && error.isContentMissing
        }
    }

}
