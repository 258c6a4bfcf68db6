package com.sdk.engine;

import com.s.ea.Resolver;

/** Makes the data a sub-chain runs over, from the running flow. */
public interface TaskProcess<T> extends Resolver<T> {
}
