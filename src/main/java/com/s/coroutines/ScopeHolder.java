/*
 * Wraps one DefaultScope and hands it out through three interfaces, so the scope, the dispatcher
 * and reset all act on the same object.
 */
package com.s.coroutines;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder {
    private final DefaultScope scopeImpl = new DefaultScope();
    /**
     * These casts need DefaultScope to implement each interface; otherwise, constructing a
     * ScopeHolder throws ClassCastException.
     */
    private final CoroutineScope scope = (CoroutineScope) scopeImpl;
    private final DispatcherProvider dispatcher = (DispatcherProvider) scopeImpl;
    private Resettable resettable = (Resettable) scopeImpl;

    public final DispatcherProvider dispatcher() {
        return dispatcher;
    }

    public final void reset() {
        resettable.reset();
    }

    public final CoroutineScope scope() {
        return scope;
    }
}
