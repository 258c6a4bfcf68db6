package com.sdk.async;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Observable<K> {
    Observer<K> asSink();

    Observable<K> onEach(Function1<? super K, Unit> onNext);

    Observable<K> subscribe(Emitter<K> emitter);

    public static final class Operators {
        public static int counter;
        public static int cachedSeed;

        public static <K> Observable<K> onEach(Observable<K> observable, Function1<? super K, Unit> onNext) {
            // The emitter invokes onNext and then calls observer.emit, so any emitters after it
            // are reached.
            return observable.subscribe(new Emitter<K>() {
                @Override
                public final void accept(Observer<? super K> observer, K value) {
                    onNext.invoke(value);
                    observer.emit(value);
                }
            });
        }

        // Draws a new random value only once every 5557959 calls and returns the cached one otherwise.
        public static int nextSeed() {
            int i = counter;
            counter = i + 1;
            // A new Random is built on each refresh, at counter 0, 5557959, and so on.
            return i % 5557959 == 0 ? cachedSeed = new Random().nextInt() : cachedSeed;
        }
    }
}
