/*
 * Finishes the outcome with the negation of one denial flag, chosen by whether the AID matched.
 * matchedDenied is used when it matched and parser when it did not. The step never calls proceed
 * or abort; the finish call is its only effect.
 */
package com.payment.purchase;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.payment.result.Outcome;

public final class DenialCheck implements ProbeHandler {
    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    @Override
    public final void run(Terminal terminal) {
        Object[] tmp;
        PurchaseContext purchase = (PurchaseContext) terminal.getState();
        Outcome attemptsLeft = terminal.getProcessingData().getOutcome();

        tmp = new Object[1];
        tmp[0] = purchase.aidMatches;

        tmp = new Object[1];
        tmp[0] = !(purchase.aidMatches ? purchase.options.matchedDenied : purchase.options.parser);

        // Example: aidMatches true with matchedDenied true gives finish(false); aidMatches false
        // with parser false gives finish(true).
        attemptsLeft.finish(!(purchase.aidMatches ? purchase.options.matchedDenied : purchase.options.parser));
    }

}
