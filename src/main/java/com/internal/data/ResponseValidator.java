package com.internal.data;

/** Tells whether a card reply is one the command can turn into content. */
public interface ResponseValidator<T> {
    boolean isValid(T response);
}
