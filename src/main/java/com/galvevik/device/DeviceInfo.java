package com.galvevik.device;

import com.galvevik.ppse.PpseResponse;

/** The card in the reader's field, as the entry point's steps send their commands to it. */
public interface DeviceInfo {
    /** SELECT by name of a payment system environment directory (PPSE: "2PAY.SYS.DDF01"). */
    PpseResponse selectPpse(String name);

    /** SELECT by AID (hex) of an application of the candidate list. */
    com.lorrerex.apdu.SelectApplicationApduResponse selectApplication(String aid);

    /** READ RECORD of the record in the file (SFI); a card link that sends SELECT only has none. */
    default com.gardatia.record.ReadRecordResponse readRecord(int sfi, int record) {
        throw new UnsupportedOperationException("READ RECORD");
    }

    /** GET DATA of the card's data storage directory; a card link that sends SELECT only has none. */
    default com.sdk.response.ApduResponseImpl getData() {
        throw new UnsupportedOperationException("GET DATA");
    }

    /** GET PROCESSING OPTIONS with the command data; a card link that sends SELECT only has none. */
    default com.gardatia.gpo.GpoResponse getProcessingOptions(byte[] data) {
        throw new UnsupportedOperationException("GET PROCESSING OPTIONS");
    }

    /** GET PROCESSING OPTIONS with P1 set (the kernel's command type); a card link that sends SELECT only has none. */
    default com.gardatia.gpo.GpoResponse resumeProcessingOptions(int sfi, byte[] data) {
        throw new UnsupportedOperationException("GET PROCESSING OPTIONS");
    }

    /** PUT DATA of the data; a card link that sends SELECT only has none. */
    default com.s.z.ClearableBytesResponse putData(byte[] data) {
        throw new UnsupportedOperationException("PUT DATA");
    }

    /** The kernel's command steps' names: send and transceive are GET PROCESSING OPTIONS, transceive(data) writes (PUT DATA). */
    default com.gardatia.gpo.GpoResponse send(byte[] data) {
        return getProcessingOptions(data);
    }

    default com.gardatia.gpo.GpoResponse transceive(int commandType, byte[] data) {
        return resumeProcessingOptions(commandType, data);
    }

    default com.s.z.ClearableBytesResponse transceive(byte[] data) {
        return putData(data);
    }
}
