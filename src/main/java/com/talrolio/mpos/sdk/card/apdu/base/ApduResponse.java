package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/**
 * A response carries either content or an error; isSuccessful and isExecutionFailed report which
 * outcome applies.
 */
public interface ApduResponse<T, E extends ApduError> {

    T getContent();

    void setContent(final T content);

    E getError();

    void setError(final E error);

    boolean isSuccessful();

    boolean isExecutionFailed();

    /** Static helpers that inspect the error state of a response. */
    final class ResponseChecks {

        /**
         * Success here means only that no error was set; content may still be null.
         */
        public static <T, E extends ApduError> boolean hasNoError(final ApduResponse<T, E> response) {
            return response.getError() == null;
        }


        /**
         * Returns false when there is no error at all, so it is not the inverse of hasNoError.
         */
        public static <T, E extends ApduError> boolean hasMissingContent(final ApduResponse<T, E> response) {
            final E error = response.getError();

            return error != null && error.isContentMissing();
        }
    }
}
