/*
 * Declares the card command set: select by name or AID, three processing-options variants, record
 * reads, GET DATA and PUT DATA, plus enabling and disabling the connector. Three DeviceInfo
 * methods get default bodies that forward to matching abstract methods here, so an implementer
 * supplies only those.
 */
package com.s.s;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.gardatia.gpo.GpoResponse;
import com.galvevik.ppse.PpseResponse;
import com.s.z.ClearableBytesResponse;
import com.sdk.response.ApduResponseImpl;
import com.gardatia.record.ReadRecordResponse;
import com.lorrerex.apdu.SelectApplicationApduResponse;

/**
 * Card-level APDU operations; every call uses the connector set through setConnector. They are the
 * card the flow's steps send their SELECT commands to.
 */
public interface CardCommands extends com.galvevik.device.DeviceInfo {
    @Override
    default PpseResponse selectPpse(String name) {
        // PPSE selection forwards to the text-based select, while the AID path below goes through
        // getHexResponse instead.
        return getStringResponse(name);
    }

    @Override
    default SelectApplicationApduResponse selectApplication(String aid) {
        return getHexResponse(aid);
    }

    @Override
    default ApduResponseImpl getData() {
        return getDataObject();
    }

    /**
     * Every command in the implementation executes against this connector, so it must be set
     * before any call.
     */
    CardConnector getConnector();

    void setConnector(CardConnector connector);

    SelectApplicationApduResponse getHexResponse(String hexSource);

    PpseResponse getStringResponse(String text);

    GpoResponse getProcessingOptions(byte[] data);

    GpoResponse resumeProcessingOptions(int sfi, byte[] data);

    GpoResponse getProcessingOptionsData(int sfi, byte[] data);

    ReadRecordResponse readRecord(int sfi, int record);

    ApduResponseImpl getDataObject();

    void enableWithCallback(ConnectionListener listener);

    void disable();

    ClearableBytesResponse putData(byte[] data);

    ReadRecordResponse readRecordAgain(int sfi, int record);
}
