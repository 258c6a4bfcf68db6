package com.sdk.engine;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Collects steps into a chain (com.sdk.async.Subject). */
public class ChainBuilder<T> extends Subject<T> {
    public ChainBuilder<T> add(Emitter step) {
        subscribe(step);
        return this;
    }

    public ChainBuilder<T> onComplete(Function1<? super T, Unit> block) {
        super.onComplete(block);
        return this;
    }

    public ChainBuilder<T> build() {
        return this;
    }
}
