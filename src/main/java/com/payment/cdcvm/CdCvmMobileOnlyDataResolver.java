/*
 * Gathers the CCV flags, card qualifier bits, terminal transaction qualifiers and terminal
 * capabilities from the terminal's processing data and packs them into one CdCvmMobileOnlyData.
 */
package com.payment.cdcvm;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.payment.cvm.CardQualifiers;
import com.payment.cvm.CcvData;
import com.s.ea.Resolver;
import com.s.ea.Terminal;

public final class CdCvmMobileOnlyDataResolver implements Resolver {
    @Override
    public Object resolve(Terminal terminal) {
        ProcessingData processingData = terminal.getProcessingData();
        // The result of Connect is cast to CcvData, so any other return type throws
        // ClassCastException here, before any flag is read.
        CcvData ccvData = (CcvData) processingData.built.Connect(processingData, ProcessingData.As_3[8]);
        CardQualifiers cardQualifiers = terminal.getProcessingData().cardQualifiers;
        TerminalTransactionQualifiers terminalQualifiers = terminal.getProcessingData().terminalTransactionQualifiers;
        boolean secondFlag = ccvData.secondFlag;
        boolean firstFlag = ccvData.firstFlag;
        boolean isSecondarySecond = cardQualifiers.isSecondarySecond();
        boolean isSignatureSupported = terminalQualifiers.isSignatureSupported();
        boolean isSecondaryFirst = cardQualifiers.isSecondaryFirst();
        boolean noCvmRequired = terminal.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired();
        boolean cvmRequired = terminalQualifiers.isCvmRequired();
        // The mapping is by position: firstFlag becomes ccvPerformedAndFailed, secondFlag becomes
        // isCcvPerformed, secondary card bit SECOND becomes the signature-fallback flag and
        // secondary bit FIRST becomes the no-CVM-fallback flag.
        return new CdCvmMobileOnlyData(firstFlag, secondFlag, isSecondarySecond, isSignatureSupported, isSecondaryFirst, noCvmRequired, cvmRequired);
    }
}
