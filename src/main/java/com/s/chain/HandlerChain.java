package com.s.chain;

import com.s.ea.ProbeHandler;
import com.sdk.async.Subject;

/** A chain of handlers (com.sdk.async.Subject). */
public class HandlerChain extends Subject<Object> {
    public HandlerChain add(ProbeHandler handler) {
        subscribe(handler);
        return this;
    }
}
