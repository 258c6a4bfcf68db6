package com.zalratec.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.payment.cvm.CardQualifiers;
import com.s.ea.ConstantResolver;
import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.zalratec.cvmstate.CvmState;
import com.zalratec.flags.ByteFlags;
import com.zalratec.pipeline.EmitterChain;
import com.zalratec.pipeline.TransactionSession;

import org.junit.Test;

import java.util.Collections;

/** CVM selection over the reader's TTQ and the card's CTQ; the step after it runs on every path. */
public class CvmSelectionHandlerTest {
    private final ProcessingData processingData = new ProcessingData();
    private CvmState state;
    private int stepsAfter;

    private CardholderVerificationMethod select(String ttq, String ctq) {
        processingData.cardQualifiers = new CardQualifiers(com.s.dt.HexUtils.hexToBytes(ctq));
        state = new CvmState(new TerminalTransactionQualifiers(ttq));
        TransactionFlow<Void> flow = new TransactionFlow<>(new ReaderConfiguration(null, Collections.emptyList()), null, processingData);
        flow.start(new EmitterChain<>().add(new ProbeHandler() {
            @Override
            public void handle(TransactionSession session) {
                session.runChain(new ConstantResolver<>(state), new EmitterChain<>().add(new CvmSelectionHandler()).add(new ProbeHandler() {
                    @Override
                    public void handle(TransactionSession after) {
                        stepsAfter++;
                    }
                }));
            }
        }));
        assertEquals(1, stepsAfter);
        return processingData.outcomeParameters.getCvm();
    }

    @Test
    public void onlinePinWhenACvmIsRequiredAndTheReaderSupportsIt() {
        // TTQ byte 1 b3 online PIN, b2 signature; byte 2 b7 CVM required.
        assertEquals(CardholderVerificationMethod.ONLINE_PIN, select("26400000", "0000"));
        assertTrue(state.outcomeData.cvmResults.isSet(ByteFlags.BitPosition.THIRD));
    }

    @Test
    public void requiredCvmWithoutOnlinePin() {
        assertEquals(CardholderVerificationMethod.SIGNATURE, select("22400000", "0000"));
        assertFalse(state.outcomeData.cvmResults.isSet(ByteFlags.BitPosition.THIRD));
        // The card performed a consumer device CVM (CTQ byte 2 b8) and the reader supports it (TTQ byte 3 b7).
        stepsAfter = 0;
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, select("22404000", "0080"));
        stepsAfter = 0;
        assertEquals(CardholderVerificationMethod.N_A, select("20400000", "0000"));
    }

    @Test
    public void noCvmWhenNoneIsRequired() {
        assertEquals(CardholderVerificationMethod.NO_CVM, select("26000000", "0000"));
    }
}
