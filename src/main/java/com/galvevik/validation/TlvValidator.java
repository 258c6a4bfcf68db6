package com.galvevik.validation;

/** Tells whether a TLV passes a check. */
public interface TlvValidator<T> {
    boolean isValid(T value);
}
