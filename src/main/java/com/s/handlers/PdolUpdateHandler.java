/*
 * A chain step that writes the values carried in a PDOL update into the tag store of the
 * processing data, then passes control on. accept unwraps the incoming object into a context and
 * hands it to the shared ProbeHandler dispatch.
 */
package com.s.handlers;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.s.callback.Callback;
import com.s.chain.ChainContext;
import com.s.ea.ProbeHandler;
import com.s.tags.TagEntry;
import com.s.tags.TagStore;

import java.util.Iterator;

public final class PdolUpdateHandler implements ProbeHandler {
    @Override
    public final void accept(Callback b, Object o) {
        // The cast throws ClassCastException if the object is not a ChainContext.
        ChainContext context = (ChainContext) o;
        ProbeHandler.DefaultImpls.dispatch(this, b, context);
    }

    // Copies the values of the PDOL update into the matching tags, then moves on.
    @Override
    public final void handle(ChainContext context) {
        DataStorage dataStorage = context.getProcessingData().dataStorage;
        if (dataStorage != null) {
            TagStore tags = context.getProcessingData().getTags();
            PdolUpdate pdolUpdate = dataStorage.pdolUpdate;
            // Only tags already present in the store are updated. Update entries with no matching
            // tag are dropped, and if a tag repeats, the last entry wins.
            Iterator iterator = pdolUpdate.export$mpos_sdk_card_reader_offlineRegularRelease().iterator();
            while (iterator.hasNext()) {
                Tlv tlv = (Tlv) iterator.next();
                TagEntry tdb = tags.findByTag(tlv.getTag());
                if (tdb != null) {
                    tdb.value = tlv.getContent();
                }
            }
        }
        // This runs whether or not dataStorage was present, so missing storage skips the copy but
        // never stops the chain.
        context.proceed();
    }
}
