package com.galvevik.kernelstep2;

import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ValueResolver;
import com.gardatia.selectflow.SelectionProbe;
import com.lorlatec.dolfill.DolValueResolver;
import com.elvevo.tlv.TransactionTlvKt;
import com.payment.tlv.TlvEntry;
import com.payment.tlv.TlvList;
import com.s.ea.ProbeHandler;
import com.s.dt.HexUtils;
import com.s.ea.Terminal;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * The selected application: the SELECT-response checks (SelectionProbe: DF name, proprietary template,
 * PDOL and label there; the entry point's "online cryptogram required" into the TTQ), then its PDOL
 * (9F38 of the FCI) filled with the terminal's values, for the GPO.
 */
public final class KernelStep2 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        ProcessingData data = probe.getProcessingData();
        Tlv pdol = data.selectResponse == null ? null : data.selectResponse.findTlv("9F38");
        data.pdol = new TlvList(pdol == null ? new byte[0] : pdol.getContent());
        // The transaction's data objects that the PDOL asks for (fitted to the PDOL by DolValueResolver); those of the
        // terminal's list, the TTQ and the terminal's country code join the terminal's data objects (the tag store).
        Terminal<?> terminal = (Terminal<?>) probe;
        for (TlvEntry entry : data.pdol.entries) {
            Tlv tlv = TransactionTlvKt.amountAndCurrency(terminal.getTransactionData(), entry.tagInfo.tag);
            if (tlv != null) data.tlvs.add(tlv);
            if (tlv != null && entry.tagInfo.isPreset()) data.getTags().add(tlv.getTag(), tlv.getContent());
        }
        data.getTags().add(EmvTag.TERMINAL_TRANSACTION_QUALIFIERS.tag(), data.terminalTransactionQualifiers.toByteArray());
        TerminalConfiguration settings = terminal.getConfig() == null ? null : terminal.getConfig().getTerminalConfiguration();
        if (settings != null && settings.getCountryCode() != null && data.getTags().findByTag("9F1A") == null) {
            data.getTags().add("9F1A", HexUtils.hexToBytes(settings.getCountryCode()));
        }
        probe.runSubtree(new ValueResolver<>(data), new PipelineBuilder().then(new SelectionProbe()).then(new DolValueResolver()));
    }
}
