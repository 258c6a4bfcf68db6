package com.sdk.async;

import java.util.Iterator;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The chain of steps. Steps are written against many names of the running chain (the interfaces
 * below); this one class is all of them.
 */
public class Subject<K> implements Observer<K>, Observable<K>,
        com.galvevik.flow.EmitterTree<K>,
        com.galvevik.pipeline.Pipeline<K>,
        com.gardatia.pipeline.Pipeline<K>,
        com.gardatia.chain.Chain<K>,
        com.lorlatec.chain.Chain<K>,
        com.payment.context.Context<K>,
        com.payment.chain.Chain<K>,
        com.s.callback.Callback<K>,
        com.s.chain.Chain<K>,
        com.s.flow.Pipeline<K>,
        com.s.handler.HandlerContext<K>,
        com.zalratec.chain.HandlerChain<K>,
        com.sdk.pipeline.Chain,
        com.sdk.chain.Chain,
        com.engine.pipeline.Chain<K> {
    /**
     * Null until start() and again after complete(); non-null means a run is in progress.
     */
    private Iterator<? extends Emitter<K>> iterator;
    private Emitter<K> current;
    /**
     * Emitters run once each, in subscription order, per start().
     */
    private final LinkedList<Emitter<K>> observers = new LinkedList<>();
    /**
     * Called with the value when the last emitter hands it on; not called when the run is stopped
     * by complete().
     */
    private Function1<? super K, Unit> onComplete;

    // Hands the value to the next subscribed emitter; completes once none is left.
    @Override
    public final void emit(K value) {
        if (hasNext()) {
            Iterator<? extends Emitter<K>> iterator = this.iterator;
            Emitter<K> emitter;
            if (iterator != null) {
                // Advancing before accept lets an emitter call emit re-entrantly and reach the
                // following emitter.
                emitter = iterator.next();
            } else {
                emitter = null;
            }
            this.current = emitter;
            if (emitter != null) {
                emitter.accept((Observer<K>) this, value);
            }
            return;
        }
        boolean running = this.iterator != null;
        complete();
        if (running && onComplete != null) {
            onComplete.invoke(value);
        }
    }

    // Object parameters, so that these implement the generic chain names and the plain ones.
    @Override
    @SuppressWarnings("unchecked")
    public final void proceed(Object value) {
        emit((K) value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void next(Object value) {
        emit((K) value);
    }

    @Override
    public final void stop() {
        complete();
    }

    public Subject<K> onComplete(Function1<? super K, Unit> block) {
        this.onComplete = block;
        return this;
    }

    /** True when a completion block is set. */
    public final boolean hasCompletion() {
        return onComplete != null;
    }

    @Override
    public final void start(K value) {
        // Adding subscribers during a run makes the next iterator call throw
        // ConcurrentModificationException.
        this.iterator = this.observers.iterator();
        emit(value);
    }

    @Override
    public Observable<K> subscribe(Emitter<K> observe) {
        this.observers.add(observe);
        return this;
    }

    @Override
    public final void complete() {
        if (this.iterator != null) {
            this.iterator = null;
            // All subscriptions are dropped after a run, so a second start() with nothing
            // subscribed completes at once.
            this.observers.clear();
        }
    }

    @Override
    public final boolean isFinished() {
        // Also true before start(), since the iterator is null then.
        return !hasNext();
    }

    private final boolean hasNext() {
        Iterator<? extends Emitter<K>> iterator = this.iterator;
        return iterator != null && iterator.hasNext();
    }

    @Override
    public Observer<K> asSink() {
        return this;
    }

    @Override
    public final Observable<K> onEach(Function1<? super K, Unit> onNext) {
        return Observable.Operators.onEach(this, onNext);
    }
}
