package com.payment.signaturenocvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.payment.cvm.CardQualifiers;
import com.payment.flow.ChainBuilder;
import com.payment.nocvm.NoCvmHandler;
import com.payment.signature.SignatureRequiredHandler;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.Collections;

/** CVM by the payment handlers, over the card's CTQ, the reader's TTQ and the terminal capabilities. */
public class CvmHandlersTest {
    /** Runs the handler over the data the resolver reads from the card and the configuration. */
    private static OutcomeParameters run(com.s.ea.ProbeHandler handler, String ctq, String ttq, String capabilities) {
        TerminalConfiguration terminal = new TerminalConfiguration("0250", new TerminalCapabilitiesQualifiers(capabilities),
                null, null, null, null, null, null, null, null);
        ProcessingData processingData = new ProcessingData();
        processingData.cardQualifiers = new CardQualifiers(com.s.dt.HexUtils.hexToBytes(ctq));
        processingData.terminalTransactionQualifiers = new TerminalTransactionQualifiers(ttq);
        TransactionFlow<Void> flow = new TransactionFlow<>(new ReaderConfiguration(terminal, Collections.emptyList()), null, processingData);
        flow.start(new ChainBuilder().add(new com.s.ea.ProbeHandler() {
            @Override
            public void process(com.s.ea.Terminal terminal) {
                terminal.runChain(new SignatureAndNoCvmDataResolver(), new ChainBuilder().add(handler));
            }
        }));
        return processingData.outcomeParameters;
    }

    @Test
    public void signatureWhenTheCardRequiresItAndTheReaderSupportsIt() {
        OutcomeParameters outcome = run(new SignatureRequiredHandler(), "4000", "22000000", "E020C8");
        assertEquals(CardholderVerificationMethod.SIGNATURE, outcome.getCvm());
        assertEquals(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, outcome.getUiRequestOnOutcome().getMessageIdentifier());
        // The reader does not support signature: no outcome.
        assertNull(run(new SignatureRequiredHandler(), "4000", "20000000", "E020C8"));
    }

    @Test
    public void noCvmWhenTheTerminalRequiresNoneAndTheCardAllowsIt() {
        // Terminal capabilities byte 2, bit 4: no CVM required.
        assertEquals(CardholderVerificationMethod.NO_CVM, run(new NoCvmHandler(), "0001", "20000000", "E008C8").getCvm());
        assertNull(run(new NoCvmHandler(), "0000", "20000000", "E008C8"));
    }
}
