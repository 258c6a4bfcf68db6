package com.sdk.async;

public interface Emitter<K> {
    /**
     * Gets the observer so it can continue the chain by calling emit. Emitters written against
     * one of the chain's other names (com.sdk.async.Subject is all of them) override that accept
     * instead; the variants hand on to each other.
     */
    default void accept(Observer<? super K> observer, K k) {
        accept((com.sdk.chain.Chain) observer, k);
    }

    default void accept(com.sdk.chain.Chain chain, K k) {
        accept((com.sdk.pipeline.Chain) chain, k);
    }

    default void accept(com.sdk.pipeline.Chain chain, K k) {
        accept((com.zalratec.chain.HandlerChain<? super K>) chain, k);
    }

    default void accept(com.zalratec.chain.HandlerChain<? super K> chain, K k) {
        accept((com.lorlatec.chain.Chain<? super K>) chain, k);
    }

    default void accept(com.lorlatec.chain.Chain<? super K> chain, K k) {
    }
}
