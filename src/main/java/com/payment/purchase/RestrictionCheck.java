/*
 * Finishes the outcome with true only when neither flag of the applicable pair is set. When the
 * AID matched, the pair is valueBytes and matchedRestricted; otherwise it is buildFlag and
 * otherRestricted. Like DenialCheck, the step ends in a finish call without proceed or abort.
 */
package com.payment.purchase;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.payment.result.Outcome;

public final class RestrictionCheck implements ProbeHandler {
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

        // Both branches below overwrite this value, so the false default is never the result on
        // its own.
        boolean allowCheckout = false;

        // Which pair of restrictions applies depends on whether the AID matched.
        if (purchase.aidMatches) {
            tmp = new Object[2];
            tmp[0] = purchase.options.valueBytes;
            tmp[1] = purchase.options.matchedRestricted;
            // Example: valueBytes false and matchedRestricted true give false; both false give
            // true.
            allowCheckout = !purchase.options.valueBytes && !purchase.options.matchedRestricted;
        } else {
            tmp = new Object[2];
            tmp[0] = purchase.options.buildFlag;
            tmp[1] = purchase.options.otherRestricted;
            // The flags of the matched pair are ignored on this path, and the other pair's flags
            // are ignored on the matched path.
            allowCheckout = !purchase.options.buildFlag && !purchase.options.otherRestricted;
        }

        tmp = new Object[1];
        tmp[0] = allowCheckout;

        attemptsLeft.finish(allowCheckout);
    }
}
