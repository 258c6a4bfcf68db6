package com.internal.data;

/** Tells whether a raw card reply is one a command may convert into content. */
public interface ResponseValidator<T> {
    boolean isValid(T response);
}
