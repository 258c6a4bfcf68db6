package com.pelvinex.app.ttpkernel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelvinex.vac.tc.emvconverter.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactlessKernelTest {

    private static final HexFormat HEX = HexFormat.of().withUpperCase();
    private static final String OK = "9000";
    private static final String READ_RECORD = "00B2010C00";
    private static final String PPSE = "00A404000E325041592E5359532E444446303100";
    private static final String GPO = "80A8000008830600000000150000";

    /** A contactless card that answers the APDUs it knows, and 6A82 (not found) to the others. */
    private static class Card implements NfcTransceiver {
        final Map<String, String> answers = new HashMap<>();

        @Override
        public byte[] transceive(byte[] apdu) throws IOException {
            return HEX.parseHex(answers.getOrDefault(HEX.formatHex(apdu), "6A82"));
        }

        @Override
        public boolean isCardPresent() {
            return true;
        }
    }

    private static String tlv(String tag, String... values) {
        return HEX.formatHex(Utils.toTlv(tag, HEX.parseHex(String.join("", values))));
    }

    /** A card with one application, asking for the amount in its PDOL and reading one record. */
    private static Card card(String cryptogramInformation, String qualifiers) {
        Card card = new Card();
        String aid = "A0000000031010";
        card.answers.put(PPSE, tlv("6F", tlv("84", "325041592E5359532E4444463031"),
                tlv("A5", tlv("BF0C", tlv("61", tlv("4F", aid))))) + OK);
        card.answers.put("00A4040007" + aid + "00", tlv("6F", tlv("84", aid), tlv("A5", tlv("9F38", "9F0206"))) + OK);
        card.answers.put(GPO, tlv("77", tlv("82", "2000"), tlv("94", "08010100"),
                tlv("9F27", cryptogramInformation), tlv("9F6C", qualifiers)) + OK);
        card.answers.put(READ_RECORD, tlv("70", tlv("5A", "4761739001010010"), tlv("5F24", "301231")) + OK);
        return card;
    }

    private ContactlessKernel kernel;

    @Before
    public void configureTerminal() {
        kernel = ContactlessKernel.getInstance(RuntimeEnvironment.getApplication());
        ContactlessConfiguration configuration = ContactlessConfiguration.getInstance();
        configuration.clear();
        HashMap<String, byte[]> terminal = new HashMap<>();
        terminal.put("9F02", HEX.parseHex("000000001500"));
        terminal.put("9C", new byte[]{0x00});
        configuration.setTerminalData(terminal);
        configuration.setCAKeys(new ArrayList<>());
    }

    @Test
    public void transactionCompletesAgainstACard() {
        assertArrayEquals(Version.getVersion(), kernel.getKernelData().get("DF02"));

        ContactlessResult result = kernel.performTransaction(card("80", "4000"), ContactlessConfiguration.getInstance());
        assertEquals(TtpOutcome.COMPLETED, result.getFinalOutcome());
        assertEquals(tlv("5A", "4761739001010010"), HEX.formatHex(result.getData().get("5A")));
        assertFalse(result.getData().containsKey("DF03"));
        assertEquals("signature", tlv("DF03", "10"), HEX.formatHex(result.getInternalData().get("DF03")));
        assertEquals("FFFFFFFFFFFF", HEX.formatHex(result.getInternalData().get("DF01")));
        assertEquals(READ_RECORD, HEX.formatHex(result.getLastApdu()));
        assertEquals(OK, HEX.formatHex(result.getLastSW()));
    }

    @Test
    public void outcomeFollowsTheCardsAnswers() {
        ContactlessConfiguration configuration = ContactlessConfiguration.getInstance();
        ContactlessResult declined = kernel.performTransaction(card("00", "8000"), configuration);
        assertEquals(TtpOutcome.DECLINED, declined.getFinalOutcome());
        assertEquals("online PIN", tlv("DF03", "20"), HEX.formatHex(declined.getInternalData().get("DF03")));

        Card noApplication = new Card();
        ContactlessResult tryNext = kernel.performTransaction(noApplication, configuration);
        assertEquals(TtpOutcome.TRYNEXT, tryNext.getFinalOutcome());
        assertTrue(tryNext.getInternalData().containsKey("DF03"));
        assertNull("no CVM", tryNext.getInternalData().get("DF03"));
        assertEquals("6A82", HEX.formatHex(tryNext.getLastSW()));

        Card lost = card("80", "0000");
        lost.answers.remove(READ_RECORD);
        assertEquals(TtpOutcome.ABORTED, kernel.performTransaction(lost, configuration).getFinalOutcome());
        NfcTransceiver broken = new Card() {
            @Override
            public byte[] transceive(byte[] apdu) throws IOException {
                throw new IOException("tag lost");
            }
        };
        assertEquals(TtpOutcome.ABORTED, kernel.performTransaction(broken, configuration).getFinalOutcome());
    }

    @Test
    public void applicationOfHighestPriorityIsReadAndAFormat1GpoKeepsAipAndAfl() {
        Card card = card("80", "0000");
        card.answers.put(PPSE, tlv("6F", tlv("A5", tlv("BF0C", tlv("61", tlv("4F", "A0000000041010")),
                tlv("61", tlv("4F", "A0000000031010"), tlv("87", "01")),
                tlv("61", tlv("4F", "A0000000043060"), tlv("87", "02"))))) + OK);
        card.answers.put(GPO, tlv("80", "2000", "08010100") + OK);

        ContactlessResult result = kernel.performTransaction(card, ContactlessConfiguration.getInstance());
        assertEquals(TtpOutcome.COMPLETED, result.getFinalOutcome());
        assertEquals(tlv("82", "2000"), HEX.formatHex(result.getData().get("82")));
        assertEquals(tlv("94", "08010100"), HEX.formatHex(result.getData().get("94")));
    }

    @Test
    public void missingAmountFailsThroughTheHiddenStringsAsWritten() {
        ContactlessConfiguration.getInstance().clear();
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> kernel.performTransaction(card("80", "0000"), ContactlessConfiguration.getInstance()));
    }
}
