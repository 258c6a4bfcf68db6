package com.galvevik.cvmmethodcontext;

import com.payment.cvm.CardQualifiers;
import com.s.ea.Resolver;
import com.s.ea.Terminal;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * The CVM method facts from the card's CTQ (b8 of byte 2: consumer device CVM performed; b7 of byte 1:
 * signature required; b8 of byte 1: online PIN required; b1 of byte 2: no CVM allowed), the TTQ and
 * the terminal's capabilities.
 */
public final class CvmMethodContextResolver implements Resolver<CvmMethodContext> {
    @Override
    public CvmMethodContext resolve(Terminal<?> terminal) {
        ProcessingData data = terminal.getProcessingData();
        CardQualifiers card = data.cvmData;
        return new CvmMethodContext(card.isSecondaryEighth(), false, card.isPrimarySeventh(),
                data.terminalTransactionQualifiers.isSignatureSupported(), card.isSecondaryFirst(),
                terminal.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(),
                card.isPrimaryEighth());
    }
}
