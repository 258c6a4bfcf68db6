package com.lorlatec.cryptogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlatec.context.TlvContext;
import com.lorlatec.response.CardResponse;
import com.lorlatec.response.ResponseTemplate;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The cryptogram checks' data: the card's GENERATE AC answer, cut down to the cryptogram-related tags. */
public class CryptogramTagResolverTest {
    private static List<String> resolve(ProcessingData data) {
        TlvContext context = (TlvContext) new CryptogramTagResolver().resolve(new TransactionFlow<Void>(null, null, data));
        List<String> tags = new ArrayList<>();
        context.tlvs.forEach(tlv -> tags.add(tlv.getTag()));
        return tags;
    }

    @Test
    public void keepsTheListedTagsInTheCardsOrderAndNoneWithoutAnAnswer() {
        ProcessingData data = new ProcessingData();
        assertTrue(resolve(data).isEmpty());

        data.response = new CardResponse(new ResponseTemplate(List.of(new Tlv("9F26", new byte[8], 0, 2),
                new Tlv("9F36", new byte[2], 0, 2), new Tlv("9F27", new byte[]{(byte) 0x80}, 0, 2),
                new Tlv("9F50", new byte[6], 0, 2), new Tlv("9F26", new byte[8], 0, 2))));
        assertEquals(List.of("9F26", "9F27", "9F50", "9F26"), resolve(data));
    }
}
