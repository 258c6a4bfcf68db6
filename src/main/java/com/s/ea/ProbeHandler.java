package com.s.ea;

import com.sdk.async.Emitter;
import com.sdk.async.Observer;

/**
 * A step of the EMV flow. The chain (com.sdk.async.Subject) calls accept(Observer, Object) with
 * the flow (TransactionFlow); each step implements the methods of one shape, for the chain and
 * context types it is written against. The shapes are default methods that hand on to each other,
 * so whichever one a step overrides is reached: first the chain-typed accept variants, then the
 * context-typed step methods. The nested classes are the static dispatchers the steps call.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface ProbeHandler extends Emitter, com.s.chain.Link, com.gardatia.pipeline.ScopedStep {
    @Override
    default void accept(Observer chain, Object flow) {
        if (flow instanceof TransactionFlow) {
            ((TransactionFlow<?>) flow).setChain(chain);
        }
        accept((com.galvevik.pipeline.Pipeline) chain, flow);
    }

    default void accept(com.galvevik.pipeline.Pipeline chain, Object flow) {
        accept((com.galvevik.flow.EmitterTree) chain, flow);
    }

    default void accept(com.galvevik.flow.EmitterTree chain, Object flow) {
        accept((com.gardatia.pipeline.Pipeline) chain, flow);
    }

    default void accept(com.gardatia.pipeline.Pipeline chain, Object flow) {
        emit((com.gardatia.chain.Chain) chain, flow);
    }

    default void emit(com.gardatia.chain.Chain chain, Object flow) {
        accept((com.lorlatec.chain.Chain) chain, flow);
    }

    default void accept(com.lorlatec.chain.Chain chain, Object flow) {
        accept((com.payment.context.Context) chain, flow);
    }

    default void accept(com.payment.context.Context chain, Object flow) {
        execute((com.payment.chain.Chain) chain, flow);
    }

    default void execute(com.payment.chain.Chain chain, Object flow) {
        accept((com.s.callback.Callback) chain, flow);
    }

    default void accept(com.s.callback.Callback chain, Object flow) {
        accept((com.s.chain.Chain) chain, flow);
    }

    default void accept(com.s.chain.Chain chain, Object flow) {
        // HandlerChain is a class: other chains hand on no HandlerChain.
        accept(chain instanceof com.s.chain.HandlerChain ? (com.s.chain.HandlerChain) chain : null, flow);
    }

    default void accept(com.s.chain.HandlerChain chain, Object flow) {
        accept((com.s.flow.Pipeline) ((TransactionFlow<?>) flow).getChain(), flow);
    }

    default void accept(com.s.flow.Pipeline chain, Object flow) {
        accept((com.s.handler.HandlerContext) chain, flow);
    }

    default void accept(com.s.handler.HandlerContext chain, Object flow) {
        accept((com.zalratec.chain.HandlerChain) chain, flow);
    }

    default void accept(com.zalratec.chain.HandlerChain chain, Object flow) {
        process((com.galvevik.core.ProcessingContext) flow);
    }

    default void process(com.galvevik.core.ProcessingContext context) {
        process((com.gardatia.processing.ProcessingContext) context);
    }

    default void process(com.gardatia.processing.ProcessingContext context) {
        handle((com.sdk.engine.TaskContext) context);
    }

    default void handle(com.sdk.engine.TaskContext context) {
        process((com.galvevik.core.Probe) context);
    }

    default void process(com.galvevik.core.Probe context) {
        execute((Terminal) context);
    }

    default void execute(Terminal context) {
        applyTags((com.gardatia.flow.FlowContext) context);
    }

    default void applyTags(com.gardatia.flow.FlowContext context) {
        applyTags((com.s.flow.FlowContext) context);
    }

    default void applyTags(com.s.flow.FlowContext context) {
        execute((com.gardatia.flow.StepContext) context);
    }

    default void execute(com.gardatia.flow.StepContext context) {
        process((Terminal) context);
    }

    default void process(Terminal context) {
        handle(context);
    }

    default void handle(Terminal context) {
        run(context);
    }

    default void run(Terminal context) {
        probe(context);
    }

    default void probe(Terminal context) {
        handle((com.s.chain.ChainContext) context);
    }

    default void handle(com.s.chain.ChainContext context) {
        process((com.s.flow.FlowContext) context);
    }

    default void process(com.s.flow.FlowContext context) {
        run((com.s.processing.ProcessingContext) context);
    }

    default void run(com.s.processing.ProcessingContext context) {
        handle((com.s.chain.ProcessingContext) context);
    }

    default void handle(com.s.chain.ProcessingContext context) {
        handle((com.zalratec.pipeline.TransactionSession) context);
    }

    default void handle(com.zalratec.pipeline.TransactionSession context) {
        handle((com.sdk.probe.ProbeContext) context);
    }

    default void handle(com.sdk.probe.ProbeContext context) {
        process((com.engine.probe.ProbeContext) context);
    }

    default void process(com.engine.probe.ProbeContext context) {
        readTerminalData((com.sdk.flow.TerminalData) context);
    }

    default void readTerminalData(com.sdk.flow.TerminalData context) {
        runStep((com.gardatia.pipeline.StepContext) context);
    }

    /** Dispatchers of the com.s, gardatia, galvevik, lorlatec and payment steps. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void accept(ProbeHandler handler, com.s.flow.Pipeline chain, com.s.processing.ProcessingContext context) {
            handler.run(context);
        }

        public static void dispatch(ProbeHandler handler, com.lorlatec.chain.Chain chain, Terminal context) {
            handler.process(context);
        }

        public static void dispatch(ProbeHandler handler, com.payment.context.Context chain, Terminal context) {
            handler.handle(context);
        }

        public static void dispatch(ProbeHandler handler, com.s.chain.Chain chain, com.s.flow.FlowContext context) {
            handler.process(context);
        }

        public static void dispatch(ProbeHandler handler, com.s.chain.HandlerChain chain, com.s.flow.FlowContext context) {
            handler.process(context);
        }

        public static void dispatch(ProbeHandler handler, com.s.handler.HandlerContext chain, com.s.chain.ProcessingContext context) {
            handler.handle(context);
        }

        public static void dispatch(ProbeHandler handler, com.s.callback.Callback chain, com.s.chain.ChainContext context) {
            handler.handle(context);
        }

        public static void dispatch(ProbeHandler handler, com.galvevik.flow.EmitterTree chain, com.galvevik.core.Probe context) {
            handler.process(context);
        }

        public static void emit(ProbeHandler handler, com.gardatia.chain.Chain chain, com.gardatia.flow.StepContext context) {
            handler.execute(context);
        }

        public static void execute(ProbeHandler handler, com.payment.chain.Chain chain, Terminal context) {
            handler.run(context);
        }
    }

    /** Dispatchers of the galvevik pipeline steps and the zalratec handlers. */
    final class Defaults {
        private Defaults() {
        }

        public static void dispatch(ProbeHandler handler, com.galvevik.pipeline.Pipeline chain,
                                    com.galvevik.core.ProcessingContext context) {
            handler.process(context);
        }

        public static void dispatch(ProbeHandler handler, com.zalratec.chain.HandlerChain chain,
                                    com.zalratec.pipeline.TransactionSession context) {
            handler.handle(context);
        }
    }

    /** Dispatcher of the gardatia pipeline steps over Terminal. */
    final class Dispatch {
        private Dispatch() {
        }

        public static void dispatch(ProbeHandler handler, com.gardatia.pipeline.Pipeline chain, Terminal context) {
            handler.execute(context);
        }
    }

    /** Dispatcher of the gardatia pipeline steps over FlowContext. */
    final class Dispatcher {
        private Dispatcher() {
        }

        public static void dispatch(ProbeHandler handler, com.gardatia.pipeline.Pipeline chain,
                                    com.gardatia.flow.FlowContext context) {
            handler.applyTags(context);
        }
    }
}
