/*
 * Chooses how the cardholder is verified for a session whose state is a CvmState. When the
 * terminal limits require verification and the transaction qualifiers allow online PIN, it records
 * online PIN in the CVM results and outcome parameters and advances. Otherwise it runs a two-step
 * chain through the CVM outcome resolver: CvmRequiredHandler or NoCvmHandler, then
 * CvmCompletionHandler.
 */
package com.zalratec.cvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.zalratec.chain.HandlerChain;
import com.zalratec.cvmfinish.CvmCompletionHandler;
import com.zalratec.cvmoutcome.CvmOutcome;
import com.zalratec.cvmoutcome.CvmOutcomeFactory;
import com.zalratec.cvmstate.CvmState;
import com.zalratec.cvmsteps.CvmRequiredHandler;
import com.zalratec.cvmsteps.NoCvmHandler;
import com.zalratec.flags.ByteFlags;
import com.zalratec.pipeline.EmitterChain;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.zalratec.pipeline.TransactionSession;

public final class CvmSelectionHandler implements ProbeHandler {
    private final Resolver<CvmOutcome> cvmResolver;

    private CvmSelectionHandler(Resolver<CvmOutcome> resolver) {
        this.cvmResolver = resolver;
    }

    @Override
    public final void accept(HandlerChain chain, Object obj) {
        ProbeHandler.Defaults.dispatch(this, chain, (TransactionSession) obj);
    }

    public CvmSelectionHandler() {
        this(new CvmOutcomeFactory());
    }

    @Override
    public final void handle(TransactionSession terminal) {
        EmitterChain handlers;
        boolean cvmRequired = ((CvmState) terminal.getState()).terminalLimits.isCvmRequired();
        if (cvmRequired) {
            boolean onlinePinSupported = ((CvmState) terminal.getState()).transactionQualifiers.isOnlinePinSupported();
            if (onlinePinSupported) {
                // Online PIN settles the verification method directly
                ((CvmState) terminal.getState()).outcomeData.cvmResults.set(ByteFlags.BitPosition.THIRD, true);
                terminal.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.ONLINE_PIN, null, null, null, null, null, null, null, 0L, null, 4091, null);
                terminal.advance();
                // Returning here keeps the required-CVM chain from also running after advance.
                return;
            }
            handlers = new EmitterChain<>().add(new CvmRequiredHandler()).add(new CvmCompletionHandler());
            terminal.runChain(this.cvmResolver, (HandlerChain) handlers);
            return;
        }
        // Reached only when no verification is required, whatever the online PIN support.
        handlers = new EmitterChain<>().add(new NoCvmHandler()).add(new CvmCompletionHandler());
        terminal.runChain(this.cvmResolver, (HandlerChain) handlers);
    }
}
