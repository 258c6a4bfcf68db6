/*
 * Chooses the outcome of a GPO exchange that did not succeed. A missing error ends the session,
 * either "command not allowed" variant asks for a retry, and any other error aborts.
 */
package com.gardatia.gpocheck;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.gardatia.flow.Outcomes;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.gpo.GpoResponse;

public final class GpoErrorCheck implements ProbeHandler {
    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatch.dispatch(this, pipeline, (Terminal) obj);
    }

    @Override
    public final void execute(Terminal terminal) {
        GetProcessingOptionsError getProcessingOptionsError = ((GpoResponse) terminal.getStepData()).error;
        // With no error object there is nothing to classify, so the session is ended rather than
        // retried.
        if (getProcessingOptionsError == null) {
            // last argument is the default-argument mask
            Outcomes.Defaults.end((Outcomes) terminal, 0, null, false, 7);
        } else if (getProcessingOptionsError.isErrorCommandNotAllowedDisplayNotPresent() || getProcessingOptionsError.isErrorCommandNotAllowedDisplayPresent()) {
            // Both display-present and display-not-present variants map to the same retry type,
            // CD_CVM.
            terminal.tryAgain(TryAgainOutcomeType.CD_CVM);
        } else {
            // Every error not matched above falls through to abort.
            terminal.abort();
        }
    }
}
