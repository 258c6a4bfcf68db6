package com.s.ea;

/** Returns the flow it is given. */
public final class DefaultResolver implements Resolver {
    @Override
    public final Object resolve(TransactionFlow fsm) {
        // Hands back the flow itself as the resolved value.
        return fsm;
    }
}
