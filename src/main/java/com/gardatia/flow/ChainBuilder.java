package com.gardatia.flow;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

/** Collects steps into a chain (com.sdk.async.Subject). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ChainBuilder<T> extends Subject<Object> {
    public ChainBuilder add(Emitter step) {
        subscribe(step);
        return this;
    }

    public ChainBuilder then(Emitter step) {
        subscribe(step);
        return this;
    }
}
