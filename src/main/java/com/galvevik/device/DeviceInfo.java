package com.galvevik.device;

import com.galvevik.ppse.PpseResponse;

/** The card in the reader's field, as the entry point's steps send their commands to it. */
public interface DeviceInfo {
    /** SELECT by name of a payment system environment directory (PPSE: "2PAY.SYS.DDF01"). */
    PpseResponse selectPpse(String name);

    /** SELECT by AID (hex) of an application of the candidate list. */
    com.lorrerex.apdu.SelectApplicationApduResponse selectApplication(String aid);
}
