package com.galvevik.validation;

/** A rule on a value. */
public interface Content<T> {
    boolean test(T value);
}
