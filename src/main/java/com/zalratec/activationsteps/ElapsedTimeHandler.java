/*
 * Activation step that restarts the entry point's candidate list unless the session state marks a
 * restart, then advances the session. A static counter-based helper caches the elapsed realtime
 * clock, narrowed to int.
 */
package com.zalratec.activationsteps;

import android.os.SystemClock;

import com.sdk.outcome.OutcomeInput;
import com.zalratec.chain.HandlerChain;
import com.s.ea.ProbeHandler;
import com.zalratec.pipeline.TransactionSession;

public final class ElapsedTimeHandler implements ProbeHandler {
    public static int cachedValue;
    public static int calls;

    @Override
    public final void accept(HandlerChain chain, Object obj) {
        ProbeHandler.Defaults.dispatch(this, chain, (TransactionSession) obj);
    }

    @Override
    public final void handle(TransactionSession terminal) {
        OutcomeInput state = (OutcomeInput) terminal.getState();
        if (!state.restart) {
            com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList build = state.entryPoint;
            // A null entry point is skipped, and advance still runs, so the session moves on in
            // every case.
            if (build != null) {
                build.restart();
            }
        }
        terminal.advance();
    }

    // Refreshes the cached value only once every 5304412 calls
    public static int cachedElapsed() {
        int count = calls;
        int remainder = count % 5304412;
        calls = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = (int) SystemClock.elapsedRealtime();
    }
}
