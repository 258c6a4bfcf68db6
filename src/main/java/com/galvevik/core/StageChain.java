package com.galvevik.core;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

/** Collects steps into a chain (com.sdk.async.Subject). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class StageChain<T> extends Subject<T> {
    public StageChain<T> then(Emitter step) {
        subscribe(step);
        return this;
    }
}
