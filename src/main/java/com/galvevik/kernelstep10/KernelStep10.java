package com.galvevik.kernelstep10;

import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.engine.records.RecordGroup;
import com.gardatia.card.CardData;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ValueResolver;
import com.gardatia.processing.OfflineBalanceCheck;
import com.gardatia.processing.ParLengthCheck;
import com.gardatia.record.ReadRecordResponse;
import com.gardatia.records.ApplicationFileLocatorStep;
import com.payment.cvm.CardQualifiers;
import com.s.afl.ApplicationFileLocatorCheck;
import com.s.afl.DuplicateTagCheck;
import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.s.readrecord.AflData;
import com.s.readrecord.ReadRecordParameter;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Record reading after the GPO: the AFL's read plan, READ RECORD of each record through the flow's
 * card (kept by AFL entry for offline data authentication), then no tag may come twice; the records' data objects join the card's data, and its CTQ
 * (9F6C), if any, becomes its CVM data. Then the data checks before ODA and the card's offline
 * balance and payment account reference, each absent or of its length.
 */
public final class KernelStep10 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        ProcessingData data = probe.getProcessingData();
        AflData afl = new AflData(data.findTlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.getTag()));
        probe.runSubtree(new ValueResolver<>(afl), new PipelineBuilder().then(new ApplicationFileLocatorCheck())
                .onComplete(flow -> {
                    TransactionFlow<?> reader = (TransactionFlow<?>) flow;
                    java.util.List<RecordGroup> groups = new java.util.ArrayList<>();
                    for (ReadRecordParameter entry : afl.records) {
                        java.util.List<RecordGroup.Record> records = new java.util.ArrayList<>();
                        groups.add(new RecordGroup(entry, records));
                        for (int record = entry.startRecord; record <= entry.endRecord; record++) {
                            // P1 the record number, P2 the file's reference control (SFI << 3 | 4), as the card commands take them.
                            ReadRecordResponse response = reader.deviceInfo().readRecord(record, entry.referenceControlParameter);
                            if (!response.isSuccessful()) {
                                reader.abort();
                                return null;
                            }
                            afl.recordTlvs.addAll(response.record().getTlvList());
                            records.add(new RecordGroup.Record(response.record()));
                        }
                    }
                    // The records as read, which offline data authentication signs over.
                    data.recordGroups = groups;
                    reader.run(new ValueResolver<>(afl), new PipelineBuilder().then(new DuplicateTagCheck()).onComplete(checked -> {
                        data.cardTlvs.addAll(afl.recordTlvs);
                        Tlv qualifiers = data.findTlv("9F6C");
                        if (qualifiers != null) {
                            data.cvmData = data.cardQualifiers = new CardQualifiers(qualifiers.getContent());
                        }
                        ((TransactionFlow<?>) checked).run(new ValueResolver<>(new CardData(data.cardTlvs)), new PipelineBuilder()
                                .then(new ApplicationFileLocatorStep()).then(new OfflineBalanceCheck()).then(new ParLengthCheck()));
                        return null;
                    }));
                    return null;
                }));
    }
}
