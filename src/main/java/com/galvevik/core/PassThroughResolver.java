package com.galvevik.core;

import com.s.ea.ConstantResolver;

/** Resolves to the value it is given. */
public final class PassThroughResolver<T> extends ConstantResolver<T> {
    public PassThroughResolver(T value) {
        super(value);
    }
}
