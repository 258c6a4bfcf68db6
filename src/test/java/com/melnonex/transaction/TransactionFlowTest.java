package com.melnonex.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.dp.Amount;
import com.s.ea.ProbeHandler;
import com.sdk.engine.ChainBuilder;
import com.sdk.engine.TaskContext;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** EMV entry-point pre-processing (Book B 3.1.1) run by TransactionFlow through the step engine. */
public class TransactionFlowTest {
    private boolean outerStepReached;
    private ProcessingData processingData;

    private static CombinationConfiguration combination(String aid, Boolean statusCheck, Boolean zeroAllowed,
                                                        Double clLimit, Double floorLimit, Double cvmLimit) {
        // TTQ byte 1: EMV mode supported, not offline only.
        EntryPointConfigurationData data = new EntryPointConfigurationData(statusCheck, zeroAllowed, null,
                amount(clLimit), amount(floorLimit), amount(cvmLimit), null,
                new TerminalTransactionQualifiers("20000000"), null);
        return new CombinationConfiguration(aid, "02", data, false, false, false, false, null);
    }

    private static Amount amount(Double value) {
        return value == null ? null : new Amount(value, null);
    }

    private List<PreProcessingIndicators> run(double amount, CombinationConfiguration... combinations) {
        ReaderConfiguration config = new ReaderConfiguration(null, Arrays.asList(
                new TransactionTypeConfiguration(TransactionType.PURCHASE, Arrays.asList(combinations)),
                new TransactionTypeConfiguration(TransactionType.REFUND,
                        Arrays.asList(combination("A0000000031010", null, null, null, null, null)))));
        TransactionData transaction = new TransactionData(TransactionType.PURCHASE, new Amount(amount, null), null,
                java.util.Currency.getInstance("EUR"), new java.util.Date());
        processingData = new ProcessingData();
        ChainBuilder<TaskContext> chain = new ChainBuilder<TaskContext>().add(new TransactionFlow()).add(new ProbeHandler() {
            @Override
            public void handle(TaskContext context) {
                outerStepReached = true;
                context.next();
            }
        });
        new com.s.ea.TransactionFlow<Void>(config, transaction, processingData).start(chain);
        if (processingData.getPreparation() == null) {
            return null;
        }
        return processingData.getPreparation().preProcessingIndicators.stream().map(p -> p.getSecond()).toList();
    }

    @Test
    public void limitsSetTheIndicatorsOfEachCombination() {
        List<PreProcessingIndicators> indicators = run(150.0,
                combination("A0000001523010", null, null, 150.0, null, null),
                combination("A0000001524010", null, null, 200.0, 100.0, 150.0),
                combination("A0000001525010", null, null, 200.0, 150.0, 151.0));

        assertEquals(3, indicators.size());
        // Contactless transaction limit reached: not allowed.
        assertTrue(indicators.get(0).getContactless());
        // Floor limit exceeded: online cryptogram; CVM limit reached: CVM required.
        PreProcessingIndicators second = indicators.get(1);
        assertFalse(second.getContactless());
        assertTrue(second.getFloorLimitExceeded());
        assertTrue(second.getSignature());
        assertTrue(second.getTerminalTransactionQualifiers().isOnlineCryptogramRequired());
        assertTrue(second.getTerminalTransactionQualifiers().isCvmRequired());
        // At the limits, with the floor limit strictly above the amount: nothing is set.
        PreProcessingIndicators third = indicators.get(2);
        assertFalse(third.getContactless() || third.getFloorLimitExceeded() || third.getSignature());
        assertFalse(third.getTerminalTransactionQualifiers().isOnlineCryptogramRequired() || third.getTerminalTransactionQualifiers().isCvmRequired());
        assertTrue(outerStepReached);
    }

    @Test
    public void zeroAmountAndStatusCheck() {
        List<PreProcessingIndicators> zero = run(0.0,
                combination("A0000001523010", null, false, null, null, null),
                combination("A0000001524010", null, null, null, null, null));
        assertTrue(zero.get(0).getContactless());
        assertTrue(zero.get(1).getOffline());
        assertTrue(zero.get(1).getTerminalTransactionQualifiers().isOnlineCryptogramRequired());

        List<PreProcessingIndicators> unit = run(1.0, combination("A0000001523010", true, null, null, null, null),
                combination("A0000001524010", false, null, null, null, null));
        assertTrue(unit.get(0).isForced());
        assertTrue(unit.get(0).getTerminalTransactionQualifiers().isOnlineCryptogramRequired());
        assertFalse(unit.get(1).isForced());
        assertFalse(unit.get(1).getTerminalTransactionQualifiers().isOnlineCryptogramRequired());
    }

    @Test
    public void processingEndsWhenNoCombinationIsAllowed() {
        assertNull(run(500.0, combination("A0000001523010", null, null, 100.0, null, null)));
        assertFalse(outerStepReached);
    }
}
