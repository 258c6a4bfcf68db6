/*
 * Activation step that sends one UI request and advances the session. During a restart it reuses
 * the stored hold request; otherwise it sends a ready-to-read request asking for the card.
 */
package com.zalratec.activationsteps;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.outcome.OutcomeInput;
import com.zalratec.chain.HandlerChain;
import com.s.ea.ProbeHandler;
import com.zalratec.pipeline.TransactionSession;

public final class UiRequestHandler implements ProbeHandler {
    @Override
    public final void accept(HandlerChain chain, Object obj) {
        ProbeHandler.Defaults.dispatch(this, chain, (TransactionSession) obj);
    }

    @Override
    public final void handle(TransactionSession terminal) {
        OutcomeInput state = (OutcomeInput) terminal.getState();
        UiRequest uiRequest = state.holdRequest;
        boolean restart = state.restart;
        // Outside a restart, or without a stored request, ask for the card
        if (!restart || uiRequest == null) {
            uiRequest = new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null, null, null, null, 124, null);
        }
        // Exactly one request is sent per call, before advance moves the session on.
        terminal.sendUiRequest(uiRequest);
        terminal.advance();
    }
}
