/*
 * Builds the RestrictionContext that the restriction checks read. resolve collects card tags from
 * the processing data and settings from the terminal configuration, then packs them with the
 * transaction type into one object.
 */
package com.s.restrictioncontext;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.codec.ByteCodec;
import com.s.flow.FlowContext;
import com.s.ea.Resolver;

public final class ContextFactory implements Resolver {
    @Override
    public final Object resolve(FlowContext terminal) {
        ProcessingData processingData = terminal.getProcessingData();
        TerminalConfiguration terminalConfiguration = terminal.getConfig().getTerminalConfiguration();
        Tlv appControlTag = processingData.findTlv(EmvTag.APPLICATION_USAGE_CONTROL.getTag());
        Tlv issuerCountryTag = processingData.findTlv(EmvTag.ISSUER_COUNTRY_CODE.getTag());
        String version = terminalConfiguration.getApplicationVersionNumber();
        Tlv appVersionTag = processingData.findTlv(EmvTag.APPLICATION_VERSION_NUMBER_CARD.getTag());
        // UsageControl receives the TLV itself, which may be null, and takes the content from it.
        UsageControl usageControl = new UsageControl(appControlTag);
        // Unlike the card version, a missing issuer country tag stays null; UsageControlCheck
        // treats that null as a reason to skip its per-type rules.
        byte[] issuerCountryCode = (issuerCountryTag != null) ? issuerCountryTag.getContent() : null;
        String terminalCountryCode = terminalConfiguration.getCountryCode();
        TransactionType transactionType = terminal.getTransactionData().getType();
        String appVersion = null;

        // The card version bytes are turned into a string by ByteCodec.encode. A missing tag or
        // null content leaves appVersion null, which is then replaced by an empty string, so the
        // context never holds null for it.
        if (appVersionTag != null && appVersionTag.getContent() != null) {
            appVersion = ByteCodec.encode(appVersionTag.getContent());
        }

        if (appVersion == null) {
            appVersion = "";
        }

        // Argument order must match the RestrictionContext constructor: the card's version string
        // comes before the terminal's configured version.
        return new RestrictionContext(
                usageControl,
                issuerCountryCode,
                terminalCountryCode,
                transactionType,
                appVersion,
                version
        );
    }
}
