package com.s.flow;

import com.s.ui.UiRequester;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.util.ArrayList;
import java.util.List;

/** The events of a running flow: the messages its steps post for the cardholder, in order, for the host. */
public final class FlowEvents {
    private final List<UiRequest> uiRequests = new ArrayList<>();

    public void post(UiRequester requester, UiRequest request) {
        uiRequests.add(request);
    }

    public List<UiRequest> getUiRequests() {
        return uiRequests;
    }
}
