/*
 * Holds everything one card transaction needs, all fixed at construction except the cancelled
 * flag, and exposes it through getters. Timing combines the device's reported timings with an
 * injected ElapsedTimer and an internal Stopwatch driven by startTimer, stopTimer and release. run
 * builds and starts a TransactionFlow over this context and the card reader. cancel ends the
 * transaction once: it stops the reader, clears processing data and reports an END_APPLICATION
 * outcome.
 */
package com.s.ea;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.card.CardCondition;
import com.sdk.card.CardDataStore;
import com.sdk.card.CardObserver;
import com.sdk.context.EventHandler;
import com.sdk.context.TimedFlowCallback;
import com.sdk.context.TransactionContext;
import com.sdk.device.DeviceInfo;
import com.sdk.fsm.StateMachine;
import com.sdk.reader.CardReader;
import com.sdk.tags.TagStore;
import com.sdk.timing.ElapsedTimer;
import com.sdk.timing.Stopwatch;

/**
 * Transaction context; card data calls are passed on to the card data store.
 */
public final class TransactionContextImpl implements TransactionContext {

    private final ReaderConfiguration configuration;
    private final TransactionData transactionData;
    private final DeviceInfo connection;
    private final ProcessingData processingData;
    private final EventHandler handler;
    /**
     * Set only by cancel and never cleared, so a context can be cancelled just once.
     */
    private boolean cancelled;
    private final StateMachine fsm;
    private final CardReader device;
    private final CardDataStore cards;
    private final Stopwatch stopwatch;
    /**
     * The public constructor passes a fresh Stopwatch here; run hands it to TimedFlowCallback, and
     * getExecutionTime subtracts its elapsed time.
     */
    private final ElapsedTimer timer;

    @Override
    public final ReaderConfiguration getConfig() {
        return configuration;
    }

    @Override
    public final TransactionData getTransactionData() {
        return transactionData;
    }

    @Override
    public final DeviceInfo getDeviceInfo() {
        return connection;
    }

    @Override
    public final ProcessingData getProcessingData() {
        return processingData;
    }

    @Override
    public final EventHandler getEvents() {
        return handler;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final StateMachine getFsm() {
        return fsm;
    }

    @Override
    public final CardDataStore getCards() {
        return cards;
    }

    private TransactionContextImpl(ReaderConfiguration config, TransactionData txData, DeviceInfo dInfo,
                    ProcessingData procData, EventHandler event, StateMachine fsm, CardDataStore card,
                    CardReader ll, ElapsedTimer timer) {
        this.configuration = config;
        this.transactionData = txData;
        this.connection = dInfo;
        this.processingData = procData;
        this.handler = event;
        this.fsm = fsm;
        this.cards = card;
        this.device = ll;
        this.timer = timer;
        // The internal stopwatch is always new and separate from timer, so release resets only
        // this one.
        stopwatch = new Stopwatch();
    }

    public TransactionContextImpl(ReaderConfiguration config, TransactionData txData, DeviceInfo dInfo,
                 ProcessingData procData, EventHandler event, StateMachine fsm, CardDataStore card,
                 CardReader ll) {
        this(config, txData, dInfo, procData, event, fsm, card, ll, new Stopwatch());
    }

    @Override
    public final long getReaderTime() {
        // E.g. a connection time of 5000, a timer of 1000 and a stopwatch of 500 give an execution
        // time of 3500; with a device execution time of 3000, the reader time is 500.
        return getExecutionTime() - connection.getTimings().getExecutionTime();
    }

    @Override
    public final long getExecutionTime() {
        return connection.getTimings().getConnectionTime() - timer.elapsedMillis() - stopwatch.elapsedMillis();
    }

    @Override
    public void startTimer() {
        // Each start overwrites the stopwatch's start point, and elapsed time counts only after
        // stopTimer.
        stopwatch.start();
    }

    @Override
    public void stopTimer() {
        stopwatch.stop();
    }

    @Override
    public void release() {
        // Resets only the internal stopwatch, not the injected timer.
        stopwatch.reset();
    }

    @Override
    public void clear() {
        processingData.clear();
    }

    @Override
    public void cancel() {
        // Repeat calls return here, so the reader is stopped and the outcome sent only the first
        // time.
        if (cancelled) return;

        cancelled = true;
        device.stop();
        // Processing data is cleared before the handler is told, so the handler sees the emptied
        // state.
        clear();
        handler.onOutcome(this, new TransactionOutcome(OutcomeType.END_APPLICATION, null, 2, null));
    }

    @Override
    public void run(FlowSubscription<TransactionContext> subscription, EventHandler eventHandler) {
        // DefaultResolver resolves to the flow itself; the callback gets this context, the given
        // handler and the injected timer.
        new TransactionFlow<>(new DefaultResolver(), subscription, this, device,
                new TimedFlowCallback(this, eventHandler, timer)).start();
    }

    @Override
    public void stopDevice() {
        device.stop();
    }

    @Override
    public void process(FlowSubscription<TransactionContext> subscription) {
        // Uses this context's own event handler.
        run(subscription, getEvents());
    }

    @Override
    public boolean isActive() {
        // Active only when tearing recovery is supported and enabled and the cards are not yet ready.
        return getProcessingData().tearingRecoverySupported() && getProcessingData().tearingRecoveryEnabled && !getCards().isReady();
    }

    @Override
    public void finish() {
        // Card data is kept when tearing recovery is disabled.
        if (getProcessingData().tearingRecoveryEnabled) {
            getCards().clear();
        }
    }

    @Override
    public void attach(CardObserver plugin) {
        cards.attach(plugin);
    }

    @Override
    public boolean apply(CardCondition payment) {
        return cards.apply(payment);
    }

    @Override
    public boolean isReady() {
        return cards.isReady();
    }

    @Override
    public void attach(TagStore ts) {
        cards.attach(ts);
    }

    @Override
    public TagStore getTags() {
        return cards.getTags();
    }

    @Override
    public int getCount() {
        return cards.getCount();
    }

    @Override
    public Tlv getTlv() {
        return cards.getTlv();
    }
}
