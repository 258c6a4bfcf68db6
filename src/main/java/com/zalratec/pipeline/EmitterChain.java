package com.zalratec.pipeline;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

/** Collects steps into a chain (com.sdk.async.Subject). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EmitterChain<T> extends Subject<T> {
    public EmitterChain<T> add(Emitter step) {
        subscribe(step);
        return this;
    }
}
