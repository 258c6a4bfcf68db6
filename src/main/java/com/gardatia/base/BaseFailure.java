package com.gardatia.base;

/** Failure of a gardatia step. */
public class BaseFailure extends RuntimeException {
    public BaseFailure() {
    }

    public BaseFailure(String message) {
        super(message);
    }
}
