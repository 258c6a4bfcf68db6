package com.s.chain;

import com.sdk.async.Emitter;

/** A step as ChainBuilder.then links it into a chain (com.sdk.async.Emitter). */
public interface Link<K> extends Emitter<K> {
}
