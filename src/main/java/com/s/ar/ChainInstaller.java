/*
 * Handles a session probe by building a four-step activation chain of elapsed time, UI request,
 * timeout and completion handlers. It runs that chain on the session with an outcome resolver, an
 * OutcomeFactory by default. accept casts the chained object to a TransactionSession and hands it
 * to the shared ProbeHandler dispatch. A static counter caches the uptime clock.
 */
package com.s.ar;

import com.sdk.outcome.OutcomeInput;
import android.os.SystemClock;

import com.zalratec.activationsteps.CompletionHandler;
import com.zalratec.activationsteps.ElapsedTimeHandler;
import com.s.as.TimeoutHandler;
import com.zalratec.activationsteps.UiRequestHandler;
import com.zalratec.chain.HandlerChain;
import com.zalratec.pipeline.EmitterChain;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.zalratec.pipeline.TransactionSession;

public final class ChainInstaller implements ProbeHandler {
    public static int calls;
    public static int cachedValue;
    private final Resolver<OutcomeInput> outcomeResolver;

    private ChainInstaller(Resolver<OutcomeInput> resolver) {
        this.outcomeResolver = resolver;
    }

    @Override
    public final void accept(HandlerChain chain, Object obj) {
        ProbeHandler.Defaults.dispatch(this, chain, (TransactionSession) obj);
    }

    public ChainInstaller() {
        this(new OutcomeFactory());
    }

    @Override
    public final void handle(TransactionSession terminal) {
        // A fresh chain is built on every call, so handler instances are not shared between runs;
        // handlers are added in this order.
        EmitterChain handlers = new EmitterChain<>().add(new ElapsedTimeHandler()).add(new UiRequestHandler()).add(new TimeoutHandler()).add(new CompletionHandler());
        terminal.runChain(this.outcomeResolver, (HandlerChain) handlers);
    }

    // Refreshes the cached value only once every 6767978 calls
    public static int cachedUptime() {
        int count = calls;
        int remainder = count % 6767978;
        calls = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        // uptimeMillis returns a long, so the cast keeps only its low 32 bits.
        return cachedValue = (int) SystemClock.uptimeMillis();
    }
}
