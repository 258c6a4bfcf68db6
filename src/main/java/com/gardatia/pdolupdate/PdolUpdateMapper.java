/*
 * Builds the ReadDataStorageData for the PDOL update subflow from the processing data's container
 * ids and a PdolUpdate that holds the PDOL converted to TLVs.
 */
package com.gardatia.pdolupdate;

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.gardatia.flow.DataFactory;
import com.gardatia.flow.FlowContext;
import com.s.datastorage.ReadDataStorageData;

public final class PdolUpdateMapper implements DataFactory {
    @Override
    public final Object create(FlowContext terminal) {
        return new ReadDataStorageData(terminal.getProcessingData().containerIds(), new PdolUpdate(terminal.getProcessingData().pdol.toTlvs()));
    }
}
