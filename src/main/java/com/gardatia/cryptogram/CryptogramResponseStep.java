/*
 * Validates the card's cryptogram response before card reading continues. With no response in the
 * processing data the flow is terminated. Otherwise a nested chain runs over that response: it
 * checks the response format first, then the lengths of five EMV tags, four of them pinned to one
 * exact length, and ends with CardReadStep.
 */
package com.gardatia.cryptogram;

import com.gardatia.cardread.CardReadStep;
import com.gardatia.chain.Chain;
import com.gardatia.flow.ChainBuilder;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.gardatia.flow.StepContext;
import com.gardatia.response.Response;
import com.gardatia.responsecheck.ResponseFormatCheck;
import com.gardatia.responsedata.ResponseResolver;
import com.gardatia.tagcheck.TagLengthCheck;

import kotlin.ranges.IntRange;

public final class CryptogramResponseStep implements ProbeHandler {
    /**
     * Exact lengths for the pinned tags. Each is used as a one-value IntRange such as 2..2, so a
     * length of 1 or 3 fails the check. indexA is for the interchange profile, indexB for the
     * transaction counter, indexC for the cryptogram information data and indexD for the
     * processing requirements.
     */
    private final int indexA = 2;
    private final int indexB = 2;
    private final int indexC = 1;
    private final int indexD = 2;

    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        Response response = context.processingData().response;
        if (response == null) {
            context.terminate();
            return;
        }
        Resolver resolver = new ResponseResolver(response);
        ChainBuilder builder = new ChainBuilder<>().add(new ResponseFormatCheck());

        builder = builder.add(new TagLengthCheck(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_INTERCHANGE_PROFILE, new IntRange(this.indexA, this.indexA)));
        builder = builder.add(new TagLengthCheck(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_TRANSACTION_COUNTER_ATC, new IntRange(this.indexB, this.indexB)));
        // Issuer application data gets no range, so its length is not pinned to one value here.
        builder = builder.add(new TagLengthCheck(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.ISSUER_APPLICATION_DATA));
        builder = builder.add(new TagLengthCheck(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.CRYPTOGRAM_INFORMATION_DATA, new IntRange(this.indexC, this.indexC)));
        builder = builder.add(new TagLengthCheck(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR, new IntRange(this.indexD, this.indexD)));
        builder = builder.add(new CardReadStep());

        context.runChain(resolver, (Chain) builder);
    }
}
