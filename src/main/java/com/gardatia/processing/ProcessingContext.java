package com.gardatia.processing;

import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The flow as the gardatia steps see it (com.s.ea.TransactionFlow). */
public interface ProcessingContext {
    Object stepData();

    ProcessingData processingData();

    TransactionData getTransactionData();

    void proceed();

    /** The card the steps send their commands to. */
    com.galvevik.device.DeviceInfo deviceInfo();

    /** Runs the card exchange, then the block that goes on with the flow. */
    void perform(kotlin.jvm.functions.Function0<kotlin.Unit> exchange, kotlin.jvm.functions.Function0<kotlin.Unit> then);

    /** Runs the card exchange, which goes on with the flow itself. */
    default void perform(kotlin.jvm.functions.Function0<kotlin.Unit> exchange) {
        exchange.invoke();
    }
}
