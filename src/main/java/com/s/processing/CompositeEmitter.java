package com.s.processing;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

/** Collects steps into a chain (com.sdk.async.Subject), each branch run in turn. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CompositeEmitter extends Subject<Object> {
    public CompositeEmitter branch(Emitter step) {
        subscribe(step);
        return this;
    }
}
