package com.s.terminalsettings;

import com.s.chain.ProcessingContext;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;

/** Puts the terminal's settings among the terminal's data objects: country code (9F1A), terminal identification (9F1C). */
public final class TerminalSettingsHandler implements ProbeHandler {
    @Override
    public void handle(ProcessingContext context) {
        TerminalConfiguration terminal = ((Terminal<?>) context).getConfig().getTerminalConfiguration();
        if (terminal != null && terminal.getCountryCode() != null) {
            context.getProcessingData().getTags().add("9F1A", com.s.dt.HexUtils.hexToBytes(terminal.getCountryCode()));
        }
        if (terminal != null && terminal.getTerminalId() != null) {
            context.getProcessingData().getTags().add("9F1C", terminal.getTerminalId().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        }
        context.proceed();
    }
}
