package com.lorlatec.dolfill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.payment.flow.ChainBuilder;
import com.payment.tlv.TlvList;
import com.s.dt.ByteUtils;
import com.s.dt.HexUtils;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

/** The PDOL's entries get the transaction's values at the length the card asks for. */
public class DolValueResolverTest {
    private static Tlv tlv(String tag, String value) {
        return new Tlv(tag, HexUtils.hexToBytes(value), 0, value.length() / 2);
    }

    @Test
    public void valuesArePaddedOrCutByTheirFormat() {
        ProcessingData data = new ProcessingData();
        // Terminal qualifiers (preset), issuer country (n, short), PAN sequence (n, long), DF name (b, short),
        // issuer application data (b, long), an empty value, one the transaction lacks and the merchant category code (n, short).
        data.pdol = new TlvList(HexUtils.hexToBytes("9F66045F28025F340184049F1002" + "9F4D02" + "9F3501" + "9F1503"));
        data.tlvs.add(tlv("5F28", "08"));
        data.tlvs.add(tlv("5F34", "000001"));
        data.tlvs.add(tlv("84", "A000"));
        data.tlvs.add(tlv("9F10", "0110A000"));
        data.tlvs.add(new Tlv("9F4D", new byte[0], 0, 0));
        data.tlvs.add(tlv("9F15", "5411"));
        new TransactionFlow<Void>(null, null, data).start(new ChainBuilder().add(new DolValueResolver()));

        assertNull(data.pdol.findByTag("9F66").content);
        assertEquals("0008" + "01" + "A0000000" + "0110" + "0000" + "00" + "005411", data.pdol.toString());
        assertEquals(data.pdol.toString(), ByteUtils.toHex(data.pdol.toByteArray()));
    }
}
