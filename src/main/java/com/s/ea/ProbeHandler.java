package com.s.ea;

import com.sdk.async.Emitter;
import com.sdk.async.Observer;

/**
 * A step of the EMV flow. The chain (com.sdk.async.Subject) calls accept(Observer, Object) with
 * the flow (TransactionFlow); each step implements the method of one shape, for the chain and
 * context type it is written against. The shapes are default methods that hand on to each other,
 * so whichever one a step overrides is reached: first the chain-typed accept variants, then the
 * context-typed step methods. The nested classes are the static dispatchers the steps call.
 */
public interface ProbeHandler extends Emitter {
    @Override
    default void accept(Observer chain, Object flow) {
        if (flow instanceof TransactionFlow) {
            ((TransactionFlow<?>) flow).setChain(chain);
        }
        accept((com.galvevik.pipeline.Pipeline) chain, flow);
    }

    default void accept(com.galvevik.pipeline.Pipeline chain, Object flow) {
        process((com.galvevik.core.ProcessingContext) flow);
    }

    default void process(com.galvevik.core.ProcessingContext context) {
        process((com.gardatia.processing.ProcessingContext) context);
    }

    default void process(com.gardatia.processing.ProcessingContext context) {
        handle((com.sdk.engine.TaskContext) context);
    }

    default void handle(com.sdk.engine.TaskContext context) {
    }

    final class Defaults {
        private Defaults() {
        }

        public static void dispatch(ProbeHandler handler, com.galvevik.pipeline.Pipeline chain,
                                    com.galvevik.core.ProcessingContext context) {
            handler.process(context);
        }
    }
}
