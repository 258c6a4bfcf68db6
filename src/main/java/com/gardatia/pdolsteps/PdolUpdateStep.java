package com.gardatia.pdolsteps;

import com.s.ea.ProbeHandler;
import com.s.flow.FlowContext;
import com.s.ds.Validator;
import com.s.readdatastorage.DataStorageReader;

/**
 * First step of the PDOL update from data storage: reads the card's data storage directory
 * (DataStorageReader), which the policy accepts or not; without one the host is asked.
 */
public final class PdolUpdateStep implements ProbeHandler {
    private final DataStorageReader reader;

    public PdolUpdateStep(Validator<byte[]> policy) {
        reader = new DataStorageReader(policy);
    }

    @Override
    public void applyTags(FlowContext context) {
        reader.applyTags(context);
    }
}
