package com.s.s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.ppse.PpseResponse;
import com.gardatia.gpo.GpoResponse;
import com.gardatia.record.ReadRecordResponse;
import com.lorrerex.apdu.SelectApplicationApduResponse;
import com.s.dt.HexUtils;
import com.s.select.SelectApplicationResponse;
import com.s.z.ClearableBytesResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The card commands over a card that answers by instruction byte, as a contactless card would. */
public class CardCommandsImplTest {
    private static byte[] hex(String value) {
        return HexUtils.hexToBytes(value.replace(" ", ""));
    }

    /** BER-TLV with a one-byte length, hex in and out. */
    private static String tlv(String tag, String value) {
        value = value.replace(" ", "");
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    static final class Card implements CardConnector {
        final List<String> sent = new ArrayList<>();
        String selectReply = tlv("6F", tlv("84", "A0000000031010") + tlv("A5", tlv("50", "56495341") + tlv("87", "01")
                + tlv("9F38", "9F6604") + tlv("BF0C", tlv("9F6E", "1234")))) + "9000";
        OnConnectionEstablishedCallback callback;

        @Override
        public ApduResponse<byte[], ApduError> execute(ApduRequest<?> request) {
            byte[] apdu = request.toByteArray();
            sent.add(com.s.dt.ByteUtils.toHex(apdu).toUpperCase());
            String reply;
            switch (apdu[1] & 0xFF) {
                case 0xA4: reply = apdu[5] == '2' ? tlv("6F", tlv("84", "325041592E5359532E4444463031") + tlv("A5", tlv("BF0C",
                        tlv("61", tlv("4F", "A0000000031010") + tlv("87", "01"))))) + "9000" : selectReply; break;
                case 0xA8: reply = tlv("77", tlv("82", "2000") + tlv("94", "08010100")) + "9000"; break;
                case 0xB2: reply = tlv("70", tlv("57", "4761739001010010D22122011143804400000F")) + "9000"; break;
                case 0xCA: reply = tlv("DF3D", "0102") + "9000"; break;
                default: reply = "9000";
            }
            return new ByteArrayApduResponse(hex(reply), null);
        }

        @Override
        public void setEnabled(boolean enabled) {
        }

        @Override
        public void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback) {
            this.callback = callback;
        }
    }

    @Test
    public void commandsReachTheCardAndParseItsReplies() {
        Card card = new Card();
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);

        SelectApplicationResponse select = commands.getHexResponse("A0000000031010").getPayload();
        assertEquals("00A4040007A000000003101000", card.sent.get(0));
        assertArrayEquals(hex("56495341"), select.findTlv("50").getContent());
        assertArrayEquals(hex("9F6604"), select.findTlv("9F38").getContent());
        assertArrayEquals(hex("1234"), select.findTlv("9F6E").getContent());
        assertNull(select.findTlv("88"));

        PpseResponse ppse = commands.getStringResponse("2PAY.SYS.DDF01");
        assertEquals(1, ppse.getPayload().fciTemplate.getFciProprietaryTemplate().getFciIssuerData().getDirectoryEntries().size());

        GpoResponse gpo = commands.getProcessingOptions(hex("8300"));
        assertEquals("80A8000002830000", card.sent.get(2));
        commands.resumeProcessingOptions(1, hex("8300"));
        assertEquals("80A8010002830000", card.sent.get(3));
        assertEquals("94", gpo.getPayload().tlvs.get(1).getTag());

        ReadRecordResponse record = commands.readRecord(1, 0x0C);
        assertEquals("00B2010C00", card.sent.get(4));
        assertEquals("57", record.record.getTlvList().get(0).getTag());

        assertArrayEquals(hex("DF3D020102"), commands.getDataObject().getPayload().bytes);
        assertEquals("80CADF3D00", card.sent.get(5));
        assertTrue(commands.putData(hex("DF3F0101")).isSuccessful());
    }

    @Test
    public void anErrorStatusGivesAnErrorNotContent() {
        Card card = new Card();
        card.selectReply = "6A82";
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);

        SelectApplicationApduResponse select = commands.getHexResponse("A0000000031010");
        assertFalse(select.isSuccessful());
        assertNull(select.getPayload());
        assertArrayEquals(hex("6A82"), select.getError().getBytes());
    }

    @Test
    public void theConnectionListenerFiresOnce() {
        Card card = new Card();
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        int[] calls = {0};
        commands.enableWithCallback(() -> calls[0]++);
        CardConnector.OnConnectionEstablishedCallback callback = card.callback;
        callback.onConnectionSet();
        assertNull(card.callback);
        commands.disable();
        assertEquals(1, calls[0]);
    }
}
