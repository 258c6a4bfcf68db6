package com.s.flow;

import com.s.processing.OutcomeListener;
import com.s.processing.ProcessingState;
import com.s.ui.UiRequester;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The events of a running flow: the messages its steps post for the cardholder, in order, for the host;
 * the outcome and the host's requests go on to the host's listener, once one is set.
 */
public final class FlowEvents implements OutcomeListener {
    private final List<UiRequest> uiRequests = new ArrayList<>();
    private OutcomeListener host;

    public void post(UiRequester requester, UiRequest request) {
        uiRequests.add(request);
    }

    public List<UiRequest> getUiRequests() {
        return uiRequests;
    }

    public void setHost(OutcomeListener host) {
        this.host = host;
    }

    @Override
    public void onOutcome(ProcessingState processingState, TransactionOutcome outcome) {
        if (host != null) {
            host.onOutcome(processingState, outcome);
        }
    }

    @Override
    public void onUiRequest(ProcessingState processingState, UiRequest uiRequest) {
        uiRequests.add(uiRequest);
        if (host != null) {
            host.onUiRequest(processingState, uiRequest);
        }
    }

    @Override
    public void onExtendedLogging(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function) {
        if (host != null) {
            host.onExtendedLogging(request, function);
        }
    }

    @Override
    public void onDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function) {
        if (host != null) {
            host.onDataStorage(request, function);
        }
    }

    /** Asks the host for the extended logging data. */
    public void request(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function) {
        onExtendedLogging(request, function);
    }

    /** Asks the host for the card's data storage. */
    public void requestDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function) {
        onDataStorage(request, function);
    }

    @Override
    public TerminalCAPublicKey getCaPublicKey(ProcessingState processingState, String indexHex, String rid) {
        return host == null ? null : host.getCaPublicKey(processingState, indexHex, rid);
    }
}
