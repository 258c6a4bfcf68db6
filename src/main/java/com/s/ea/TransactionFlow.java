package com.s.ea;

import com.lorlatec.timer.TimeoutHandle;
import com.sdk.async.Observer;
import com.sdk.async.Subject;
import com.sdk.device.DeviceInfo;
import com.sdk.engine.TaskContext;
import com.sdk.engine.TaskProcess;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The running transaction: the one context that every step receives, whatever context type it is
 * written against. It holds the transaction, the reader configuration, the processing data shared
 * by all steps and the data of the chain now running; proceed() hands it to the next step of that
 * chain. A sub-chain runs on a child flow over the data its resolver gives; when the sub-chain
 * ends, the parent's chain goes on (with runProcess, when the completion block calls next()).
 * complete() ends the chain now running as if its last step had gone on; the other endings stop
 * the whole flow with an end state (SessionState).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TransactionFlow<D> implements Terminal<D>, ResolverContext, TaskContext,
        com.galvevik.core.ProcessingContext, com.galvevik.core.Probe<D>, com.galvevik.core.OutcomeReporter,
        com.galvevik.core.FailureReporter,
        com.gardatia.processing.ProcessingContext, com.gardatia.flow.FlowContext<D>, com.gardatia.flow.StepContext<D>,
        com.gardatia.pipeline.StepContext<D>,
        com.s.flow.FlowContext<D>, com.s.chain.ChainContext<D>, com.s.chain.ProcessingContext,
        com.s.processing.ProcessingContext, com.zalratec.pipeline.TransactionSession,
        com.sdk.probe.ProbeContext, com.engine.probe.ProbeContext, com.sdk.flow.TerminalData,
        com.sdk.engine.SessionOwner, com.gardatia.flow.ErrorReporter,
        com.gardatia.processing.OutcomeReporter, com.lorlatec.flow.OutcomeReporter, com.s.flow.OutcomeHandler,
        com.s.flow.FailureHandler, com.s.chain.ProcessingFailure, com.s.ui.UiRequester,
        com.lorlatec.processing.SessionStateHolder, com.s.processing.ProcessingState,
        com.talrolio.mpos.sdk.transaction.Transaction {
    private final ReaderConfiguration config;
    private final TransactionData transactionData;
    private final ProcessingData processingData;
    private final DeviceInfo deviceInfo;
    private final TransactionFlow<?> parent;
    private final D data;
    /** True when the parent goes on by itself at the end of this flow's chain (no completion block). */
    private final boolean continueParent;
    private Observer chain;
    private boolean chainEnded;
    private int endState;
    private UiRequest.MessageIdentifier message;
    private com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType tryAgain;
    private UiRequest uiRequest;
    private String outcome;
    private com.galvevik.device.DeviceInfo card;
    private OutcomeType outcomeType;
    private int sessionState = SessionState.IDLE;
    private com.s.processing.OutcomeListener outcomeListener;
    /** The tearing recovery log and the host's events: the root flow's, which its child flows read. */
    private com.s.dy.TearingRecoveryLog cache;
    private final com.s.flow.FlowEvents events;
    /** Runs the scheduled blocks of every flow, on one daemon thread. */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TransactionFlow timer");
        thread.setDaemon(true);
        return thread;
    });

    public TransactionFlow(ReaderConfiguration config, TransactionData transactionData, ProcessingData processingData) {
        this(config, transactionData, processingData, null);
    }

    public TransactionFlow(ReaderConfiguration config, TransactionData transactionData, ProcessingData processingData,
                           DeviceInfo deviceInfo) {
        this(null, config, transactionData, processingData, deviceInfo, null, false);
    }

    private TransactionFlow(TransactionFlow<?> parent, ReaderConfiguration config, TransactionData transactionData,
                            ProcessingData processingData, DeviceInfo deviceInfo, D data, boolean continueParent) {
        this.parent = parent;
        this.deviceInfo = deviceInfo;
        this.config = config;
        this.transactionData = transactionData;
        this.processingData = processingData;
        this.data = data;
        this.continueParent = continueParent;
        cache = parent == null ? new com.s.dy.DefaultTearingRecoveryLog() : null;
        events = parent == null ? new com.s.flow.FlowEvents() : null;
    }

    /** Runs the chain over this flow. */
    public final void start(Subject<?> chain) {
        setChain(chain);
        ((Subject) chain).start(this);
    }

    /** Runs the entry point's chain over this flow; the chain's outcome goes to the listener. */
    @Override
    public final void execute(com.s.chain.HandlerChain chain, com.s.processing.OutcomeListener listener) {
        root().outcomeListener = listener;
        start(chain);
    }

    @Override
    public final void executeWithoutListener(com.s.chain.HandlerChain chain) {
        start(chain);
    }

    /** The TTQ of the transaction, which the entry point copies at each start. */
    @Override
    public final com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers getAccessories() {
        return processingData.terminalTransactionQualifiers;
    }

    final Observer getChain() {
        return chain;
    }

    /** Set by each step's accept, so that proceed() goes on with the chain that called it. */
    final void setChain(Observer chain) {
        if (this.chain != chain) {
            this.chain = chain;
            chainEnded = false;
        }
    }

    /**
     * Runs the chain on a child flow over the data that the resolver gives from this flow; at the
     * chain's end its completion block, or else this flow, goes on.
     */
    private void runChild(Resolver resolver, Object chain) {
        startChild(resolver.resolve(this), chain);
    }

    private void startChild(Object childData, Object chain) {
        Subject<?> subject = (Subject<?>) chain;
        new TransactionFlow<>(this, config, transactionData, processingData, deviceInfo, childData, !subject.hasCompletion())
                .start(subject);
    }

    private TransactionFlow<?> root() {
        TransactionFlow<?> root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        return root;
    }

    /** 0 while running; else the SessionState it ended with. */
    public final int getEndState() {
        return root().endState;
    }

    public final boolean isEnded() {
        return getEndState() != 0;
    }

    private void end(int state) {
        root().endState = state;
        if (chain != null) {
            chain.complete();
        }
        // The entry point's outcome handler, the listener of the chain that runs, gets how the transaction ended.
        com.s.processing.OutcomeListener listener = root().outcomeListener;
        if (listener != null) {
            root().outcomeListener = null;
            OutcomeType type = root().outcomeType;
            listener.onOutcome(root(), new com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome(
                    type != null ? type : OutcomeType.END_APPLICATION, processingData.outcomeParameters));
        }
    }

    /** APPROVED, DECLINED or ONLINE_REQUEST once a step has decided the transaction; else null. */
    public final OutcomeType getOutcomeType() {
        return root().outcomeType;
    }

    /** The message the flow ended with, if any. */
    public final UiRequest.MessageIdentifier getMessage() {
        return root().message;
    }

    @Override
    public final void reportOutcome(int state, UiRequest.MessageIdentifier message, boolean restart) {
        root().message = message;
        end(state == 0 ? SessionState.END_APPLICATION : state);
    }

    /** Sets the card the flow's steps send their commands to. */
    public final void setCard(com.galvevik.device.DeviceInfo card) {
        root().card = card;
    }

    @Override
    public final com.galvevik.device.DeviceInfo deviceInfo() {
        return root().card;
    }

    @Override
    public final void perform(kotlin.jvm.functions.Function0<kotlin.Unit> exchange, kotlin.jvm.functions.Function0<kotlin.Unit> then) {
        exchange.invoke();
        then.invoke();
    }

    /** The Try Again outcome the flow ended with, if any. */
    public final com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType getTryAgain() {
        return root().tryAgain;
    }

    @Override
    public final void tryAgain(com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType type) {
        root().tryAgain = type;
        end(SessionState.END_APPLICATION);
    }

    @Override
    public final void fail(int state, UiRequest.MessageIdentifier message, boolean restart) {
        root().message = message;
        end(state == 0 ? SessionState.FAILURE : state);
    }


    @Override
    public final void report(int state, UiRequest.MessageIdentifier message, boolean restart) {
        reportOutcome(state, message, restart);
    }

    @Override
    public final void reportOutcome(int state, UiRequest.MessageIdentifier message) {
        reportOutcome(state, message, false);
    }

    /** The selection's outcomes end the application. */
    @Override
    public final void reportOutcome(com.gardatia.processing.Outcome outcome) {
        reportOutcome(SessionState.END_APPLICATION, null, false);
    }

    @Override
    public final void fail(int state, UiRequest.MessageIdentifier message) {
        fail(state, message, false);
    }

    @Override
    public final void fail(com.s.flow.FailureReason reason, UiRequest.MessageIdentifier message, boolean restart) {
        fail(SessionState.FAILURE, message, restart);
    }

    @Override
    public final void proceed() {
        if (isEnded()) {
            return;
        }
        if (chainEnded) {
            if (parent != null) {
                parent.proceed();
            }
            return;
        }
        // The last step hands on: the chain ends with this emit, and a next() from its completion
        // block goes on with the outer chain.
        boolean last = chain.isFinished();
        chainEnded = last;
        chain.emit(this);
        if (last && continueParent) {
            parent.proceed();
        }
    }

    @Override
    public final void next() {
        proceed();
    }

    @Override
    public final void resume() {
        proceed();
    }

    @Override
    public final TimeoutHandle schedule(long delayMillis, Function0<Unit> block) {
        ScheduledFuture<?> future = TIMER.schedule(block::invoke, delayMillis, TimeUnit.MILLISECONDS);
        return () -> future.cancel(false);
    }

    @Override
    public final <T> void runStep(Function0<T> exchange, kotlin.jvm.functions.Function1<T, Unit> then) {
        then.invoke(exchange.invoke());
    }

    @Override
    public final void runAsync(Function0<Unit> block, Function0<Unit> ok, Function0<Unit> error) {
        try {
            block.invoke();
        } catch (RuntimeException e) {
            error.invoke();
            return;
        }
        ok.invoke();
    }

    @Override
    public final <R> void runCommand(Function0<R> command, kotlin.jvm.functions.Function1<R, Unit> ok,
                                     kotlin.jvm.functions.Function1<Throwable, Unit> error) {
        R response;
        try {
            response = command.invoke();
        } catch (RuntimeException e) {
            error.invoke(e);
            return;
        }
        ok.invoke(response);
    }

    @Override
    public final com.s.dy.TearingRecoveryLog commandCache() {
        return getCache();
    }

    @Override
    public final TimeoutHandle<Unit> scheduleTimeout(long delayMillis, Function0<Unit> block) {
        return schedule(delayMillis, block);
    }

    @Override
    public final TimeoutHandle<Unit> startTimeout(long delayMillis, Function0<Unit> block) {
        return schedule(delayMillis, block);
    }

    @Override
    public final DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public final void release() {
        // A flow built without a device (the three-argument constructor) holds nothing on one.
        if (deviceInfo != null) {
            deviceInfo.release();
        }
    }

    @Override
    public final void updateState(int state) {
        root().sessionState = state;
    }

    /** SessionState of the session: IDLE until a step updates it. */
    public final int getSessionState() {
        return root().sessionState;
    }

    @Override
    public final void sendUiRequest(UiRequest request) {
        root().uiRequest = request;
    }

    /** The last UI request a step sent. */
    public final UiRequest getUiRequest() {
        return root().uiRequest;
    }

    @Override
    public final void advance() {
        proceed();
    }

    /** Ends the chain now running; the outer chain goes on. */
    @Override
    public final void complete() {
        if (isEnded()) {
            return;
        }
        chainEnded = true;
        chain.complete();
        if (parent != null) {
            parent.proceed();
        }
    }

    @Override
    public final void skip() {
        complete();
    }

    @Override
    public final void finish() {
        complete();
    }

    @Override
    public final void endProcessing() {
        end(SessionState.END_APPLICATION);
    }

    @Override
    public final void terminate() {
        end(SessionState.END_APPLICATION);
    }

    @Override
    public final void abort() {
        end(SessionState.FAILURE);
    }

    @Override
    public final void halt() {
        end(SessionState.FAILURE);
    }

    @Override
    public final void reject() {
        end(SessionState.FAILURE);
    }

    @Override
    public final void fail() {
        end(SessionState.FAILURE);
    }

    @Override
    public final void finishReading() {
        complete();
    }

    @Override
    public final void goOnline() {
        root().outcomeType = OutcomeType.ONLINE_REQUEST;
        end(SessionState.END_APPLICATION);
    }

    @Override
    public final void decline() {
        root().outcomeType = OutcomeType.DECLINED;
        end(SessionState.END_APPLICATION);
    }

    @Override
    public final void approve() {
        root().outcomeType = OutcomeType.APPROVED;
        end(SessionState.END_APPLICATION);
    }

    /**
     * The outcome of the flow's last decision, if any: "primary" goes on along the main path, "default",
     * "alternate" and "fallback" end the flow.
     */
    public final String getOutcome() {
        return root().outcome;
    }

    private void endWith(String outcome) {
        root().outcome = outcome;
        end(SessionState.END_APPLICATION);
    }

    @Override
    public final void primaryOutcome() {
        root().outcome = "primary";
        proceed();
    }

    @Override
    public final void defaultOutcome() {
        endWith("default");
    }

    @Override
    public final void alternateOutcome() {
        endWith("alternate");
    }

    @Override
    public final void fallbackOutcome() {
        endWith("fallback");
    }

    @Override
    public final <R> void run(Resolver<R> resolver, Object chain) {
        runChild(resolver, chain);
    }

    @Override
    public final <R> void runChain(Resolver<R> resolver, Object chain) {
        runChild(resolver, chain);
    }

    @Override
    public final <R> void runSubflow(Resolver<R> factory, Object chain) {
        runChild(factory, chain);
    }

    @Override
    public final <R> void runSubtree(Resolver<R> resolver, Object chain) {
        runChild(resolver, chain);
    }

    @Override
    public final <R> void runNested(Resolver<R> resolver, Object chain) {
        runChild(resolver, chain);
    }

    @Override
    public final <R> void runResolved(Resolver<R> resolver, Object chain) {
        runChild(resolver, chain);
    }

    public final void runStage(Resolver<?> resolver, Object chain) {
        runChild(resolver, chain);
    }

    @Override
    public final void runPipeline(Object chain) {
        startChild(data, chain);
    }

    @Override
    public final <T> void runProcess(TaskProcess<T> process, Subject<?> chain) {
        runChild(process, chain);
    }

    @Override
    public final ReaderConfiguration getConfig() {
        return config;
    }

    @Override
    public final TransactionData getTransactionData() {
        return transactionData;
    }

    @Override
    public final ProcessingData getProcessingData() {
        return processingData;
    }

    @Override
    public final ProcessingData processingData() {
        return processingData;
    }

    @Override
    public final D getData() {
        return data;
    }

    @Override
    public final D data() {
        return data;
    }

    @Override
    public final D getStepData() {
        return data;
    }

    @Override
    public final D getState() {
        return data;
    }

    @Override
    public final D getResolvedData() {
        return data;
    }

    @Override
    public final D getContext() {
        return data;
    }

    @Override
    public final D stepData() {
        return data;
    }

    @Override
    public final D state() {
        return data;
    }

    @Override
    public final D getAuthenticationData() {
        return data;
    }

    @Override
    public final com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey findCaPublicKey(String rid, String index) {
        return getEvents().getCaPublicKey(this, index, rid);
    }

    @Override
    public final Object getStageData() {
        return data;
    }

    @Override
    public final <R> R readData() {
        return (R) data;
    }

    @Override
    public final <T> T input() {
        return (T) data;
    }

    @Override
    public final com.s.dy.TearingRecoveryLog getCache() {
        return root().cache;
    }

    /** Sets the tearing recovery log, which the reader keeps from one transaction to the next. */
    public final void setCache(com.s.dy.TearingRecoveryLog cache) {
        root().cache = cache;
    }

    @Override
    public final com.s.flow.FlowEvents getEvents() {
        return root().events;
    }
}
