package com.sdk.pipeline;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

/** Collects steps into a chain (com.sdk.async.Subject). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Pipeline<T> extends Subject<T> {
    @Override
    public Pipeline<T> subscribe(Emitter<T> emitter) {
        super.subscribe(emitter);
        return this;
    }
}
