package com.s.processing;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What a running transaction tells its host: outcome, UI requests, and what it asks the host for. */
public interface OutcomeListener {
    void onOutcome(ProcessingState processingState, TransactionOutcome outcome);

    void onUiRequest(ProcessingState processingState, UiRequest uiRequest);

    void onExtendedLogging(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function);

    void onDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function);

    TerminalCAPublicKey getCaPublicKey(ProcessingState processingState, String indexHex, String rid);
}
