/*
 * Callbacks a transaction uses to ask the host for certificate authority keys, screen updates,
 * storage and logging data, and to report its final outcome. The two processing requests hand back
 * their answer by invoking a callback function rather than returning it.
 */
package com.talrolio.mpos.sdk.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TransactionHandler {
    /**
     * Returns the key that matches the given rid and index for this transaction.
     */
    TerminalCAPublicKey onCAPKeyRequest(Transaction transaction, String rid, String index);

    void onComplete(Transaction transaction, TransactionOutcome outcome);

    void onUIRequest(Transaction transaction, UiRequest uiRequest);

    void onDataStorageProcessingRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> callback);

    void onExtendedLoggingDataProcessingRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> callback);
}
