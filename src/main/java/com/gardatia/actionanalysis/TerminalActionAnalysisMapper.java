/*
 * Builds a TerminalActionAnalysisData from the flow's processing data. The cryptogram flags come
 * from the requested cryptogram, the verification bits from the TVR bytes, and the option bits
 * from the card qualifiers' flags. A static helper also caches the process start uptime and
 * re-reads it on a fixed call period.
 */
package com.gardatia.actionanalysis;

import android.os.Process;

import com.gardatia.bits.BitFlags;
import com.gardatia.config.ProcessingOptions;
import com.gardatia.cryptogram.RequestedCryptogram;
import com.gardatia.flow.DataFactory;
import com.gardatia.flow.FlowContext;
import com.gardatia.verification.TerminalVerificationResults;

public final class TerminalActionAnalysisMapper implements DataFactory {
    public static int callCount;
    public static int startUptimeMillis;

    @Override
    public final Object create(FlowContext terminal) {
        RequestedCryptogram cryptogram = terminal.getProcessingData().requestedCryptogram;
        TerminalVerificationResults verificationResults = terminal.getProcessingData().Terminal();
        ProcessingOptions processingOptions = terminal.getProcessingData().cardQualifiers;
        // The arguments are positional. For example, the fourth, cdaFailed, comes from
        // isThirdSet(), and the twelfth and thirteenth, the card-expired options, come from flags
        // bits three and four, so reordering any of them silently changes the analysis.
        return new TerminalActionAnalysisData(cryptogram.isAac, processingOptions.isPidLimitReached(), verificationResults.isOfflineDataAuthenticationNotPerformed(), verificationResults.isThirdSet(), cryptogram.isTc, processingOptions.flags.isSet(BitFlags.BitPosition.SIXTH), processingOptions.flags.isSet(BitFlags.BitPosition.SEVENTH), verificationResults.byte2.isSet(BitFlags.BitPosition.FIFTH), verificationResults.isCardOnExceptionFile(), verificationResults.byte1.isSet(BitFlags.BitPosition.SIXTH), verificationResults.byte2.isSet(BitFlags.BitPosition.SEVENTH), processingOptions.flags.isSet(BitFlags.BitPosition.THIRD), processingOptions.flags.isSet(BitFlags.BitPosition.FOURTH), verificationResults.byte2.isSet(BitFlags.BitPosition.SIXTH));
    }

    // Re-reads the process start uptime only once every 8605009 calls and returns the cached value otherwise.
    public static int getStartUptimeMillis() {
        // Call 0 reads the value, calls 1 to 8605008 return the cache, and call 8605009 reads
        // again. The counter and cache are static, so every caller shares them. The long value is
        // narrowed to int.
        int i = callCount;
        callCount = i + 1;
        if (i % 8605009 != 0) {
            return startUptimeMillis;
        }
        int current = (int) Process.getStartUptimeMillis();
        startUptimeMillis = current;
        return current;
    }
}
