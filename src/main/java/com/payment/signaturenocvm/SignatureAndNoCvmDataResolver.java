/*
 * Reads card qualifier bits, terminal transaction qualifiers and terminal capabilities for the
 * current transaction and packs them into the SignatureAndNoCvmData that the signature and no-CVM
 * handlers decide on.
 */
package com.payment.signaturenocvm;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.payment.byteinfo.ByteInfo;
import com.payment.cvm.CardQualifiers;
import com.s.ea.Resolver;
import com.s.ea.Terminal;

public final class SignatureAndNoCvmDataResolver implements Resolver {
    @Override
    public Object resolve(Terminal terminal) {
        CardQualifiers cardQualifiers = terminal.getProcessingData().cardQualifiers;
        TerminalTransactionQualifiers terminalQualifiers = terminal.getProcessingData().terminalTransactionQualifiers;
        boolean isPrimarySeventh = cardQualifiers.isPrimarySeventh();
        boolean isSignatureSupported = terminalQualifiers.isSignatureSupported();
        boolean isSecondarySecond = cardQualifiers.isSecondarySecond();
        boolean isConsumerDeviceCvmSupported = terminalQualifiers.isConsumerDeviceCvmSupported();
        boolean isSecondaryFirst = cardQualifiers.isSecondaryFirst();
        // The mapping is by position: primary bit SEVENTH becomes signature required, and
        // secondary bits SECOND and FIRST become the signature and no-CVM fallbacks. Primary bit
        // FIFTH becomes cdCvmPerformed and is read directly from primaryInfo, because
        // CardQualifiers has no accessor for it.
        return new SignatureAndNoCvmData(isPrimarySeventh, isSignatureSupported, isSecondarySecond, isConsumerDeviceCvmSupported, isSecondaryFirst, terminal.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(), cardQualifiers.primaryInfo.isSet(ByteInfo.Bit.FIFTH));
    }
}
