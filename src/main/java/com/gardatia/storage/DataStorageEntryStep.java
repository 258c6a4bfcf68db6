/*
 * Chooses how the data storage entry is handled. It picks StoredDataStep when the processing data
 * holds a data storage record whose data has content, and NoStoredDataStep otherwise. It starts
 * the chosen step without calling proceed itself.
 */
package com.gardatia.storage;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.gardatia.chain.Chain;
import com.s.ea.ProbeHandler;
import com.gardatia.flow.StepContext;

public final class DataStorageEntryStep implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        DataStorage storage = context.processingData().dataStorage;
        boolean hasData = storage != null && storage.data.getContent() != null;
        (!hasData ? new NoStoredDataStep(context) : new StoredDataStep(context)).start();
    }
}
