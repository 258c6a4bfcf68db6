package com.sdk.async;

public interface Emitter<K> {
    /**
     * Gets the observer so it can continue the chain by calling emit.
     */
    void accept(Observer<? super K> observer, K k);
}
