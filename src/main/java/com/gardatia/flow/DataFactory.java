package com.gardatia.flow;

import com.s.ea.Resolver;
import com.s.ea.TransactionFlow;

/** Makes the data of a sub-flow from the flow. */
public interface DataFactory<T> extends Resolver<T> {
    T create(FlowContext<?> context);

    @Override
    default T resolve(TransactionFlow<T> flow) {
        return create(flow);
    }
}
