package com.gardatia.storage;

import com.gardatia.command.CommandData;
import com.gardatia.flow.StepContext;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ValueResolver;
import com.gardatia.gpo.GpoResponse;
import com.gardatia.gpo.GpoResultHandler;
import com.gardatia.gpodata.GpoData;
import com.gardatia.response.Response;
import com.lorlatec.response.CardResponse;
import com.lorlatec.response.ResponseTemplate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * The processing stage's command step (com.lorlatec.processing.ProcessingStepBase under its names):
 * the PDOL values in a command template (83) and the data given to useTlv go to the card; its good
 * answer is the processing data's GPO answer (a) and answer template (response); the GPO result
 * checks decide how to go on.
 */
public abstract class ProcessingStepBase {
    private final StepContext<CommandData> context;
    private Tlv extra;

    protected ProcessingStepBase(StepContext<CommandData> context) {
        this.context = context;
    }

    /** The command's P1 as the tearing recovery log would keep it. */
    protected abstract int flags();

    protected abstract Response createResponse();

    protected abstract void prepare();

    public final void start() {
        prepare();
    }

    protected final void useTlv(Tlv tlv) {
        extra = tlv;
        ProcessingData data = context.processingData();
        GpoResponse answer;
        try {
            answer = context.data().send(createResponse());
        } catch (RuntimeException e) {
            context.fail();
            return;
        }
        data.gpoResponse = answer.isExecutionFailed() ? null : answer;
        data.response = data.gpoResponse == null || answer.payload == null ? null : new CardResponse(new ResponseTemplate(answer.payload.tlvs));
        context.runChain(new ValueResolver<>(new GpoData(answer)), new PipelineBuilder().then(new GpoResultHandler()));
    }

    protected final byte[] commandData() {
        return context.processingData().pdol.toByteArray();
    }

    protected final byte[] extraData() {
        return extra == null ? new byte[0] : extra.toByteArray();
    }
}
