package com.s.ea;

/**
 * Produces a value from a running transaction flow. Implementations take the flow under the
 * context type they are written against; the variants hand on to each other.
 */
public interface Resolver<Data> {
    default Data resolve(TransactionFlow<Data> fsm) {
        return resolve((com.zalratec.pipeline.TransactionSession) fsm);
    }

    default Data resolve(com.zalratec.pipeline.TransactionSession session) {
        return null;
    }
}
