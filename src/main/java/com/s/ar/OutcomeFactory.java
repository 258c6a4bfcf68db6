/*
 * Supplies the OutcomeInput for an activation chain, taken from the session's processing data: the
 * entry point, the UI requests for outcome and for restart, and the restarted flag.
 */
package com.s.ar;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.ea.Resolver;
import com.sdk.outcome.OutcomeInput;
import com.zalratec.pipeline.TransactionSession;

public final class OutcomeFactory implements Resolver {
    @Override
    public final Object resolve(TransactionSession terminal) {
        OutcomeParameters parameters;
        OutcomeParameters restartParameters;
        return new OutcomeInput(terminal.getProcessingData().getEntryPoint(),
                (parameters = terminal.getProcessingData().outcomeParameters) != null ? parameters.getUiRequestOnOutcome() : null,
                (restartParameters = terminal.getProcessingData().outcomeParameters) != null ? restartParameters.getUiRequestOnRestart() : null,
                terminal.getProcessingData().restarted, (byte) 0);
    }
}
