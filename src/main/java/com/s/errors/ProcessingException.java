/*
 * Exception type for processing errors, with or without a message.
 */
package com.s.errors;

public final class ProcessingException extends com.s.base.BaseException {
    public ProcessingException() {
    }

    public ProcessingException(String str) {
        super(str);
    }
}
