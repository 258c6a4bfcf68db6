package com.gardatia.pipeline;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Collects steps into a chain (com.sdk.async.Subject). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PipelineBuilder extends Subject<Object> {
    public PipelineBuilder add(Emitter step) {
        subscribe(step);
        return this;
    }

    @Override
    public PipelineBuilder onComplete(Function1<? super Object, Unit> block) {
        super.onComplete(block);
        return this;
    }

    public Pipeline<Object> build() {
        return this;
    }
}
