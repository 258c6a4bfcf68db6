/*
 * Turns the card's AFL into the list of record reads that later steps use. buildCode picks the AFL
 * held in the AflData state, or an empty AFL tag when there is none. onPresent splits the tag's
 * content into fixed-size entries using the AflEntryLayout in that state, stores one
 * ReadRecordParameter per entry in the state's records, and then hands on to the base processor.
 * onAbsent instead ends reading, posts a card-read-OK remove-card prompt and completes the flow.
 */
package com.s.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.flow.FlowContext;
import com.galvevik.kernel.DefaultTlvProcessor;
import com.s.readrecord.AflData;
import com.s.readrecord.ReadRecordParameter;
import com.s.ui.UiRequester;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class ApplicationFileLocatorCheck extends DefaultTlvProcessor<AflData> {


    public ApplicationFileLocatorCheck() {
        super(null, null, 3);
    }

    @Override
    public final Tlv buildCode(FlowContext<AflData> terminal) {
        Tlv afl = terminal.getState().afl;
        if (afl == null) {
            // No AFL on the card: check an empty AFL tag instead
            return new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_FILE_LOCATOR_AFL.getTag(), null, 0,
                    0, 14, null);
        }
        return afl;
    }

    @Override
    public final void onPresent(Tlv tag, FlowContext<AflData> terminal) {
        AflData data = terminal.getState();
        AflEntryLayout layout = data.config;
        byte[] content = tag.getContent();
        List records;
        if (content != null) {
            // Capacity is one slot per whole entry, so 8 bytes at stride 4 gives 2.
            ArrayList parameters = new ArrayList<>(content.length / layout.stride);
            // Walk the AFL one entry (stride bytes) at a time
            IntProgression progression = RangesKt.step((IntProgression) ArraysKt.getIndices(content),
                    layout.stride);
            int first = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            // An empty content array gives first 0 and last -1, so the loop is skipped and records
            // becomes an empty list.
            if (step >= 0 ? first <= last : first >= last) {
                while (true) {
                    // For the entry 08 01 03 01: sfi = 8 >> 3 = 1, referenceControl = (8 & 248) |
                    // 4 = 12, startRecord 1, endRecord 3, oda 1.
                    int sfi = com.s.util.Bytes.toUnsigned(content[first]) >> layout.shift;
                    int referenceControl = com.s.util.Bytes.toUnsigned(content[first]) & layout.mask | layout.orMask;
                    int startRecord = com.s.util.Bytes.toUnsigned(content[layout.offset1 + first]);
                    int endRecord = com.s.util.Bytes.toUnsigned(content[layout.offset2 + first]);
                    int oda = com.s.util.Bytes.toUnsigned(content[layout.offset3 + first]);
                    parameters.add(new ReadRecordParameter(referenceControl, startRecord, endRecord, sfi, oda));
                    // The loop stops on the last stepped index before adding step, so first never
                    // moves past it.
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }
            records = (List) parameters;
        } else {
            records = CollectionsKt.emptyList();
        }
        // Records are stored before super.onPresent runs, so they are already in the state for
        // whatever that call does.
        data.records = records;
        super.onPresent(tag, terminal);
    }

    @Override
    public final void onAbsent(Tlv tag, FlowContext<AflData> terminal) {
        terminal.finishReading();
        terminal.getEvents()
                .post((UiRequester) terminal,
                new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD,
                UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null, null, 124, null));
        terminal.complete();
    }

    @Override
    public final String getName() {
        return "ApplicationFileLocatorCheck";
    }

}
