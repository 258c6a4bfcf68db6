package com.gardatia.verification;

import com.s.bytes.ByteInfo;

/** Terminal verification results (TVR, tag 95), the first two of its five bytes as the kernel reads them. */
public class TerminalVerificationResults {
    /** b8 ODA not performed, b6 ICC data missing, b5 card on exception file, b3 CDA failed. */
    public final ByteInfo byte1 = new ByteInfo();
    /** b7 expired application, b6 application not yet effective, b5 requested service not allowed. */
    public final ByteInfo byte2 = new ByteInfo();

    public boolean isOfflineDataAuthenticationNotPerformed() {
        return byte1.isSet(ByteInfo.BitPosition.EIGHTH);
    }

    public boolean isCardOnExceptionFile() {
        return byte1.isSet(ByteInfo.BitPosition.FIFTH);
    }

    /** CDA failed. */
    public boolean isThirdSet() {
        return byte1.isSet(ByteInfo.BitPosition.THIRD);
    }

    /** The same bytes under the names the processing restriction checks use. */
    public final ByteInfo Connect = byte1;
    public final ByteInfo Build_3 = byte2;

    /** Sets or clears "requested service not allowed for card product" (byte 2, b5). */
    public void Dashboard(boolean notAllowed) {
        byte2.setBit(ByteInfo.BitPosition.FIFTH, notAllowed);
    }

    /** The first two bytes. */
    public byte[] Dashboard() {
        return new byte[]{byte1.toByte(), byte2.toByte()};
    }

    /** The TVR's five bytes as hex (the last three are not kept here and read 00). */
    public String toHexString() {
        return com.s.dt.ByteUtils.toHex(new byte[]{byte1.toByte(), byte2.toByte(), 0, 0, 0});
    }
}
