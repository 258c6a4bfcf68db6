package com.s.ea;

import com.sdk.async.Observer;
import com.sdk.async.Subject;
import com.sdk.engine.TaskContext;
import com.sdk.engine.TaskProcess;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * The running transaction: the one context that every step receives, whatever context type it is
 * written against. It holds the transaction, the reader configuration, the processing data shared
 * by all steps and the data of the chain now running; proceed() hands it to the next step of that
 * chain. A sub-chain runs on a child flow over its own data; when the sub-chain ends, next() on the
 * child goes on with the parent's chain.
 */
public class TransactionFlow<D> implements com.galvevik.core.ProcessingContext, com.zalratec.pipeline.TransactionSession,
        com.gardatia.processing.ProcessingContext, TaskContext {
    private final ReaderConfiguration config;
    private final TransactionData transactionData;
    private final ProcessingData processingData;
    private final TransactionFlow<?> parent;
    private final D data;
    private Observer chain;
    private boolean chainEnded;
    private boolean ended;

    public TransactionFlow(ReaderConfiguration config, TransactionData transactionData, ProcessingData processingData) {
        this(null, config, transactionData, processingData, null);
    }

    private TransactionFlow(TransactionFlow<?> parent, ReaderConfiguration config, TransactionData transactionData,
                            ProcessingData processingData, D data) {
        this.parent = parent;
        this.config = config;
        this.transactionData = transactionData;
        this.processingData = processingData;
        this.data = data;
    }

    /** Runs the chain over this flow. */
    public final void start(Subject<?> chain) {
        run(this, chain);
    }

    @SuppressWarnings("unchecked")
    private static void run(TransactionFlow<?> flow, Subject chain) {
        flow.setChain(chain);
        chain.start(flow);
    }

    /** Set by each step's accept, so that proceed() goes on with the chain that called it. */
    final void setChain(Observer chain) {
        if (this.chain != chain) {
            this.chain = chain;
            chainEnded = false;
        }
    }

    private <T> TransactionFlow<T> child(T data) {
        return new TransactionFlow<>(this, config, transactionData, processingData, data);
    }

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

    public final D getData() {
        return data;
    }

    @Override
    public final Object getStageData() {
        return data;
    }

    @Override
    public final Object stepData() {
        return data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T input() {
        return (T) data;
    }

    /** True once the application has ended: no step runs after that. */
    public final boolean isEnded() {
        return parent != null ? parent.isEnded() : ended;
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
        chainEnded = chain.isFinished();
        chain.emit(this);
    }

    @Override
    public final void next() {
        proceed();
    }

    @Override
    public final void endProcessing() {
        TransactionFlow<?> root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        root.ended = true;
        chain.complete();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> void runProcess(TaskProcess<T> process, Subject<?> chain) {
        run(child(process.resolve((TransactionFlow<T>) (TransactionFlow<?>) this)), chain);
    }
}
