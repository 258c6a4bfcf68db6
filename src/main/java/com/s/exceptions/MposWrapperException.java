/*
 * Wraps any Exception as the cause of an MposException, so it fits that exception type.
 */
package com.s.exceptions;

import com.talrolio.mpos.sdk.core.exception.MposException;

public final class MposWrapperException extends MposException {
    public MposWrapperException(Exception exception) {
        super((Throwable) exception);
    }
}
