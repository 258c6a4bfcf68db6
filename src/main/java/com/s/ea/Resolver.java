package com.s.ea;

/**
 * Produces a value from a running transaction flow.
 */
public interface Resolver<Data> {
    Data resolve(TransactionFlow<Data> fsm);
}
