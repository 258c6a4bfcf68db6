package com.s.base;

/** The SDK's base exception (com.s.errors.ProcessingException), with or without a message. */
public class BaseException extends RuntimeException {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
