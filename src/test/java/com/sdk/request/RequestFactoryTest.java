package com.sdk.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.dt.ByteUtils;
import com.s.dt.HexUtils;
import com.sdk.response.ApduResponseImpl;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;
import com.talrolio.mpos.sdk.card.apdu.base.StringCommandData;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import org.junit.Test;

public class RequestFactoryTest {
    /** The card: answers with the given bytes, keeping the request it was sent. */
    private static CardConnector card(String reply, byte[][] sent) {
        return new CardConnector() {
            @Override
            public ApduResponse<byte[], ApduError> execute(ApduRequest<?> request) {
                sent[0] = request.toByteArray();
                return new ByteArrayApduResponse(HexUtils.hexToBytes(reply), null);
            }

            @Override
            public void setEnabled(boolean enabled) {
            }

            @Override
            public void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback) {
            }
        };
    }

    @Test
    public void selectRequestCarriesTheNameWithSelectByName() {
        assertEquals("00A404000E325041592E5359532E444446303100",
                ByteUtils.toHex(RequestFactory.buildSelectRequest(new StringCommandData("2PAY.SYS.DDF01")).toByteArray()));
    }

    @Test
    public void builtCommandSendsThePayloadAndKeepsAValidReply() {
        byte[][] sent = new byte[1][];
        RequestHeader getData = new RequestHeader(0x80, 0xCA, 0x9F, 0x17);
        ApduResponseImpl ok = (ApduResponseImpl) RequestFactory.buildRequest(getData, new byte[]{0x01})
                .Dashboard(card("9F1701039000", sent));
        assertEquals("80CA9F17010100", ByteUtils.toHex(sent[0]));
        assertTrue(ok.isSuccessful());
        assertArrayEquals(HexUtils.hexToBytes("9F1701039000"), ok.getPayload().bytes);

        ApduResponseImpl refused = (ApduResponseImpl) RequestFactory.buildRequest(getData, new byte[]{0x01})
                .Dashboard(card("6A88", sent));
        assertNull(refused.getPayload());
        assertEquals("6A88", ByteUtils.toHex(refused.getError().getBytes()));
    }
}
