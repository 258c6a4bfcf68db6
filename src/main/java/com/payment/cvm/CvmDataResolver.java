/*
 * Builds a CvmData from the terminal transaction qualifiers, card qualifiers, status information
 * and Terminal() of the current processing data, with no further checks.
 */
package com.payment.cvm;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ea.Resolver;
import com.s.ea.Terminal;

public final class CvmDataResolver implements Resolver {
    @Override
    public Object resolve(Terminal terminal) {
        ProcessingData processingData = terminal.getProcessingData();
        return new CvmData(processingData.terminalTransactionQualifiers, processingData.cardQualifiers, processingData.statusInformation, processingData.Terminal());
    }
}
