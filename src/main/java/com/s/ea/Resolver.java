package com.s.ea;

/**
 * Produces a value from a running transaction flow. Implementations take the flow under the
 * context type they are written against; the variants hand on to each other, so the one an
 * implementation overrides is reached.
 */
public interface Resolver<Data> {
    default Data resolve(TransactionFlow<Data> fsm) {
        return resolve((Terminal<?>) fsm);
    }

    default Data resolve(Terminal<?> terminal) {
        return resolve((com.gardatia.flow.StepContext<?>) terminal);
    }

    default Data resolve(com.gardatia.flow.StepContext<?> context) {
        return resolve((com.s.processing.ProcessingContext) context);
    }

    default Data resolve(com.s.processing.ProcessingContext context) {
        return resolve((com.s.flow.FlowContext<?>) context);
    }

    default Data resolve(com.s.flow.FlowContext<?> context) {
        return resolve((ResolverContext) context);
    }

    default Data resolve(ResolverContext context) {
        return resolve((com.zalratec.pipeline.TransactionSession) context);
    }

    default Data resolve(com.zalratec.pipeline.TransactionSession session) {
        return resolve((com.galvevik.core.ProcessingContext) session);
    }

    default Data resolve(com.galvevik.core.ProcessingContext context) {
        return null;
    }
}
