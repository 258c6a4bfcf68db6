package com.gardatia.flow;

import com.s.ea.ConstantResolver;

/** Resolves to the value it is given. */
public final class ValueResolver<T> extends ConstantResolver<T> {
    public ValueResolver(T value) {
        super(value);
    }
}
