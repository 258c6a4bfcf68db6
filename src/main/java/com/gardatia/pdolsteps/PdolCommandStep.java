package com.gardatia.pdolsteps;

import com.s.ea.ProbeHandler;
import com.s.flow.FlowContext;
import com.s.readdatastorage.DataStorageRequester;

/**
 * Asks the host for the card's data storage and its PDOL update (DataStorageRequester), unless
 * the host has already answered, when the directory could not be read.
 */
public final class PdolCommandStep implements ProbeHandler {
    @Override
    public void applyTags(FlowContext context) {
        if (context.getProcessingData().dataStorage != null) {
            context.proceed();
        } else {
            new DataStorageRequester().applyTags(context);
        }
    }
}
