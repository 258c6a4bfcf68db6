package com.engine.pipeline;

import com.sdk.async.Subject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Collects steps into a chain (com.sdk.async.Subject). */
public class PipelineBuilder<T> extends Subject<T> {
    public PipelineBuilder<T> then(com.sdk.async.Emitter<T> step) {
        subscribe(step);
        return this;
    }

    /** Called with the value when the last step has handed it on. */
    public PipelineBuilder<T> onFinish(Function1<? super T, Unit> block) {
        onComplete(block);
        return this;
    }

    public PipelineBuilder<T> build() {
        return this;
    }
}
