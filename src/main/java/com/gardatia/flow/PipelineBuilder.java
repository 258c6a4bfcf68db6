package com.gardatia.flow;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

/** Collects steps into a chain (com.sdk.async.Subject). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PipelineBuilder extends Subject<Object> {
    public PipelineBuilder then(Emitter step) {
        subscribe(step);
        return this;
    }

    public PipelineBuilder add(Emitter step) {
        subscribe(step);
        return this;
    }
}
