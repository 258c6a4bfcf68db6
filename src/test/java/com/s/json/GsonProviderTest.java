package com.s.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;

import com.gardatia.verification.TerminalVerificationResults;
import com.s.dx.TvrTypeAdapter;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;

/** The SDK's Gson: byte arrays as hex, TLVs by their text, no HTML escaping. */
public class GsonProviderTest {
    @Test
    public void writesBytesAsHexAndTextUnescaped() {
        Gson gson = GsonProvider.INSTANCE.gson();
        assertEquals("\"12AB\"", gson.toJson(new byte[]{0x12, (byte) 0xAB}));
        assertEquals("{\n  \"tlv\": \"9F02 000000001500\"\n}",
                gson.toJson(new com.talrolio.mpos.sdk.core.emv.tlv.Tlv("9F02", new byte[]{0, 0, 0, 0, 0x15, 0}, 0, 6)));
        assertEquals("{\n  \"a&b\": \"<x>\"\n}", gson.toJson(Collections.singletonMap("a&b", "<x>")));
    }

    @Test
    public void adaptersWriteTheirValueAndReadItBack() throws Exception {
        TerminalVerificationResults tvr = new TerminalVerificationResults();
        tvr.byte1.setBit(com.s.bytes.ByteInfo.BitPosition.FIFTH, true);
        assertEquals("\"1000000000\"", new TvrTypeAdapter().toJson(tvr));

        CardholderVerificationMethodAdapter cvm = new CardholderVerificationMethodAdapter();
        CardholderVerificationMethod method = CardholderVerificationMethod.values()[1];
        assertEquals(method, cvm.fromJson(cvm.toJson(method)));
    }
}
