package com.galvevik.pipeline;

/** The running chain of steps, as the galvevik steps receive it (com.sdk.async.Subject). */
public interface Pipeline<T> {
}
