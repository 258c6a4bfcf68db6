package com.engine.pipeline;

import com.sdk.async.Emitter;
import com.sdk.async.Observer;

/** A step of an engine pipeline: handles the value and hands it on through the chain. */
@SuppressWarnings("unchecked")
public interface Step<T> extends Emitter<T> {
    void handle(Chain<T> chain, T input);

    @Override
    default void accept(Observer<? super T> chain, T input) {
        handle((Chain<T>) chain, input);
    }
}
