package com.sdk.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.dt.ByteUtils;
import com.s.dt.HexUtils;
import com.sdk.response.ApduResponseImpl;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;
import com.talrolio.mpos.sdk.card.apdu.base.StringCommandData;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;

import org.junit.Test;

public class RequestFactoryTest {
    @Test
    public void selectRequestCarriesTheNameWithSelectByName() {
        assertEquals("00A404000E325041592E5359532E444446303100",
                ByteUtils.toHex(RequestFactory.buildSelectRequest(new StringCommandData("2PAY.SYS.DDF01")).toByteArray()));
    }

    @Test
    public void builtCommandSendsThePayloadAndKeepsAValidReply() {
        CardImageConnector card = new CardImageConnector().dataObject(0x9F17, "9F170103");
        RequestHeader getData = new RequestHeader(0x80, 0xCA, 0x9F, 0x17);
        ApduResponseImpl ok = (ApduResponseImpl) RequestFactory.buildRequest(getData, new byte[]{0x01})
                .execute(card);
        assertEquals("80CA9F17010100", card.getCommands().get(0));
        assertTrue(ok.isSuccessful());
        assertArrayEquals(HexUtils.hexToBytes("9F1701039000"), ok.getPayload().bytes);

        ApduResponseImpl refused = (ApduResponseImpl) RequestFactory.buildRequest(getData, new byte[]{0x01})
                .execute(new CardImageConnector());
        assertNull(refused.getPayload());
        assertEquals("6A88", ByteUtils.toHex(refused.getError().getBytes()));
    }
}
