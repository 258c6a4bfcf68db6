package com.galvevik.pipeline;

import com.sdk.async.Emitter;
import com.sdk.async.Subject;

/** Collects steps into a chain (com.sdk.async.Subject). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PipelineBuilder<T> extends Subject<T> {}
