package com.s.validation;

/** A check of one value. */
public interface Validator<T> {
    boolean isValid(Object value);
}
