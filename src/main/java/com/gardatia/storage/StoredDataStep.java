/*
 * Processing step for stored data that is present. prepare hands the stored data TLV to the base
 * class, and flags reports the stored flags with the 128 bit added. createResponse builds a
 * command response from the unmasked flags plus a command template TLV followed by the extra data.
 */
package com.gardatia.storage;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.gardatia.command.CommandData;
import com.gardatia.flow.StepContext;
import com.gardatia.response.Response;
import com.gardatia.util.TlvUtils;

import kotlin.collections.ArraysKt;

public final class StoredDataStep extends ProcessingStepBase {
    private final int mask = 128;
    private final StepContext<CommandData> context;
    private final int flagBits;

    public StoredDataStep(StepContext<CommandData> context) {
        super(context);
        this.context = context;
        DataStorage storage = context.processingData().dataStorage;

        // Without a data storage record the flags are 0, so flags() returns just 128. Stored flags
        // of 5 would give 133.
        flagBits = storage != null ? TlvUtils.toInt(storage.flags) : 0;
    }

    @Override
    protected final int flags() {
        return this.flagBits | this.mask;
    }

    @Override
    protected final Response createResponse() {
        return CommandData.factory()
                .create(this.flagBits,
                ArraysKt.plus(new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.COMMAND_TEMPLATE.getTag(), commandData(), 0,
                0, 12, null).toByteArray(), extraData()));
    }

    @Override
    protected final void prepare() {
        DataStorage storage = this.context.processingData().dataStorage;
        useTlv(storage != null ? storage.data : null);
    }
}
