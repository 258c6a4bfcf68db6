package com.gardatia.storage;

import com.gardatia.command.CommandData;
import com.gardatia.flow.StepContext;
import com.gardatia.response.Response;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** The command without the host's data storage: P1 0, the PDOL values alone. */
public final class NoStoredDataStep extends ProcessingStepBase {
    public NoStoredDataStep(StepContext<CommandData> context) {
        super(context);
    }

    @Override
    protected int flags() {
        return 0;
    }

    @Override
    protected Response createResponse() {
        return CommandData.factory().create(0, new Tlv(EmvTag.COMMAND_TEMPLATE.getTag(), commandData(), 0, 0, 12, null).toByteArray());
    }

    @Override
    protected void prepare() {
        useTlv(null);
    }
}
