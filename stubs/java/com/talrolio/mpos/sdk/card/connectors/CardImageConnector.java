// Stand-in for a contactless card in the reader's field (the device behind a CardConnector): it answers
// each command APDU from a card image that a test or a try sets up, keeps the data objects PUT DATA
// writes, and keeps the commands it received.
package com.talrolio.mpos.sdk.card.connectors;

import com.s.dt.ByteUtils;
import com.s.dt.HexUtils;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CardImageConnector implements CardConnector {
    /** Cryptogram information data (9F27) of a card's answer: AAC declines, ARQC goes online, TC approves. */
    public static final int AAC = 0x00, TC = 0x40, ARQC = 0x80;

    private final Map<String, String> files = new HashMap<>();
    private final Map<Integer, String> records = new HashMap<>();
    private final Map<Integer, String> dataObjects = new HashMap<>();
    private String processingOptions;
    private int writesLeft = Integer.MAX_VALUE;
    private final List<String> commands = new ArrayList<>();

    /** The FCI (hex) answered to SELECT of the name, "2PAY.SYS.DDF01" or an AID in hex. */
    public CardImageConnector file(String name, String fciHex) {
        files.put(name.startsWith("2PAY") ? ByteUtils.toHex(name.getBytes(StandardCharsets.US_ASCII)) : name, fciHex);
        return this;
    }

    /** The template (77 or 80, hex) answered to GET PROCESSING OPTIONS. */
    public CardImageConnector processingOptions(String templateHex) {
        processingOptions = templateHex;
        return this;
    }

    public CardImageConnector record(int sfi, int number, String recordHex) {
        records.put(sfi << 8 | number, recordHex);
        return this;
    }

    /** The data object (hex) answered to GET DATA of the tag (P1 P2, as 0xDF3D). */
    public CardImageConnector dataObject(int tag, String dataHex) {
        dataObjects.put(tag, dataHex);
        return this;
    }

    /** How many PUT DATA writes the card still takes; then it answers '6A84' (not enough memory). */
    public CardImageConnector writes(int count) {
        writesLeft = count;
        return this;
    }

    /** The command APDUs received, in hex. */
    public List<String> getCommands() {
        return commands;
    }

    @Override
    public ApduResponse<byte[], ApduError> execute(ApduRequest<?> request) {
        byte[] apdu = request.toByteArray();
        commands.add(ByteUtils.toHex(apdu));
        int p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
        byte[] data = new byte[apdu.length > 5 ? apdu[4] & 0xFF : 0];
        System.arraycopy(apdu, 5, data, 0, data.length);
        String reply;
        switch (apdu[1] & 0xFF) {
            case 0xA4:
                String fci = files.get(ByteUtils.toHex(data));
                reply = fci == null ? "6A82" : fci + "9000";
                break;
            case 0xA8:
                reply = processingOptions == null ? "6985" : processingOptions + "9000";
                break;
            case 0xB2:
                String record = records.get((p2 >> 3) << 8 | p1);
                reply = record == null ? "6A83" : record + "9000";
                break;
            case 0xCA:
                String dataObject = dataObjects.get(p1 << 8 | p2);
                reply = dataObject == null ? "6A88" : dataObject + "9000";
                break;
            case 0xDA:
                if (writesLeft-- > 0) {
                    dataObjects.put(p1 << 8 | p2, ByteUtils.toHex(data));
                    reply = "9000";
                } else {
                    reply = "6A84";
                }
                break;
            default:
                reply = "6D00";
        }
        return new ByteArrayApduResponse(HexUtils.hexToBytes(reply), null);
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback) {
    }
}
