package com.gardatia.flow;

import com.s.ea.Resolver;
import com.s.ea.Terminal;

/** Builds the data of a sub-flow from the running flow (the resolver of FlowContext.runSubflow). */
public interface DataFactory<T> extends Resolver<T> {
    T create(FlowContext context);

    @Override
    default T resolve(Terminal<?> terminal) {
        return create((FlowContext) terminal);
    }
}
