/*
 * Copies the value of each expected field from the terminal's processing data into the matching
 * entry of the FieldSet held as terminal state. Fields are visited in list order. The first field
 * that has no entry, a rejected length or no value aborts the step, and entries copied before it
 * keep their new content. The step proceeds only when every field passes. The public constructor
 * uses ExpectedFields.ALL as the list.
 */
package com.payment.fieldsteps;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.payment.chain.Chain;
import com.payment.fields.ExpectedField;
import com.payment.fields.ExpectedFields;
import com.payment.fields.FieldSet;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.payment.tlv.TlvEntry;

import java.util.Iterator;
import java.util.List;

public final class FieldCopyHandler implements ProbeHandler {

    private final List<ExpectedField> billingList;

    private FieldCopyHandler(List<ExpectedField> billingList) {
        this.billingList = billingList;
    }

    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    public FieldCopyHandler() {
        this(ExpectedFields.ALL);
    }

    @Override
    public final void run(Terminal terminal) {
        // The cast requires the chain's state to be a FieldSet, such as the one FieldSetResolver
        // builds.
        FieldSet build = (FieldSet) terminal.getState();
        Iterator localIterator = billingList.iterator();
        ExpectedField expectedBitmap;
        byte[] bytes;
        while (localIterator.hasNext()) {
            expectedBitmap = (ExpectedField) localIterator.next();
            TlvEntry record = build.dashboards.get(expectedBitmap.tag);
            Tlv tlv = terminal.getProcessingData().get(expectedBitmap.tag);
            // A tag missing from the processing data leaves bytes null, which the check below
            // turns into an abort.
            bytes = tlv != null ? tlv.getContent() : null;
            // Every expected field must exist, have an accepted length and carry a value.
            if (record == null || !expectedBitmap.acceptsLength(record.tagInfo.length) || bytes == null) {
                terminal.abort();
                return;
            }
            // The entry keeps a reference to the processing data's array; no copy is made here.
            record.content = bytes;
        }
        // Reached only when no field aborted; an empty list proceeds at once.
        terminal.proceed();
    }
}
