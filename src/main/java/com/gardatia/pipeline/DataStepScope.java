package com.gardatia.pipeline;

import com.s.ea.ConstantResolver;

/** Runs a nested pipeline over the data it is given. */
public final class DataStepScope<T> extends ConstantResolver<T> {
    public DataStepScope(T data) {
        super(data);
    }
}
