package com.payment.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.payment.cvm.CardQualifiers;
import com.payment.flow.ChainBuilder;
import com.payment.nocvm.NoCvmHandler;
import com.payment.signaturenocvm.SignatureAndNoCvmDataResolver;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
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

/** The payment CVM steps over the signature and no-CVM data that the card and terminal qualifiers give. */
public class CvmHandlersTest {
    private boolean afterCvm;

    /** Runs the CVM steps as a sub-chain over the qualifiers; afterCvm says whether the outer chain went on. */
    private ProcessingData run(String ttq, String ctq, int cvmCapabilities, ProbeHandler... cvmSteps) {
        ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration(null,
                new TerminalCapabilitiesQualifiers(new byte[]{0, (byte) cvmCapabilities, 0}), null, null, null,
                null, null, null, null, null), Collections.emptyList());
        ProcessingData data = new ProcessingData();
        data.terminalTransactionQualifiers = new TerminalTransactionQualifiers(ttq);
        data.cardQualifiers = new CardQualifiers(com.s.dt.HexUtils.hexToBytes(ctq));
        ChainBuilder cvm = new ChainBuilder();
        for (ProbeHandler step : cvmSteps) {
            cvm.add(step);
        }
        ChainBuilder outer = new ChainBuilder().add(new ProbeHandler() {
            @Override
            public void run(Terminal terminal) {
                terminal.runChain(new SignatureAndNoCvmDataResolver(), cvm);
            }
        }).add(new ProbeHandler() {
            @Override
            public void run(Terminal terminal) {
                afterCvm = true;
            }
        });
        new TransactionFlow<Void>(config, null, data).start(outer);
        return data;
    }

    @Test
    public void signatureRequiredBySupportedTerminalAsksToSign() {
        // TTQ byte 1 bit 2: signature supported; CTQ byte 1 bit 7: signature required.
        OutcomeParameters outcome = run("02000000", "4000", 0, new SignatureRequiredHandler(), new SignatureFallbackHandler()).outcomeParameters;
        assertEquals(CardholderVerificationMethod.SIGNATURE, outcome.getCvm());
        assertEquals(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, outcome.getUiRequestOnOutcome().getMessageIdentifier());
        assertTrue(afterCvm);
    }

    @Test
    public void signatureWithoutTerminalSupportChoosesNothing() {
        assertNull(run("00000000", "4002", 0, new SignatureRequiredHandler(), new SignatureFallbackHandler()).outcomeParameters);
        assertTrue(afterCvm);
    }

    @Test
    public void fallbackToSignatureWhenTheCardAllowsIt() {
        // CTQ byte 2 bit 2: fallback to signature allowed.
        assertEquals(CardholderVerificationMethod.SIGNATURE,
                run("02000000", "0002", 0, new SignatureFallbackHandler()).outcomeParameters.getCvm());
    }

    @Test
    public void noCvmNeedsFallbackAndTerminalRequirement() {
        // CTQ byte 2 bit 1: fallback to no CVM; terminal CVM capability bit 4: no CVM required.
        assertEquals(CardholderVerificationMethod.NO_CVM, run("00000000", "0001", 0x08, new NoCvmHandler()).outcomeParameters.getCvm());
        assertNull(run("00000000", "0001", 0, new NoCvmHandler()).outcomeParameters);
    }
}
