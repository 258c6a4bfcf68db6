/*
 * Decodes the two-byte application usage control value into named flags. The constructor passes
 * the content to ByteField with a length of 2, then reads all eight bits of the first byte and the
 * top two bits of the second.
 */
package com.s.restrictioncontext;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.bits.ByteInfo;
import com.s.bytefields.ByteField;

public final class UsageControl extends ByteField {

    /**
     * infoIndex selects the first byte and firstIndex the second; neither is changed after
     * construction.
     */
    private int infoIndex = 0;
    private final int firstIndex = 1;
    private final boolean offlineSupported;
    private final boolean bit7;
    public final boolean cdaSupported;
    public final boolean bit5;
    public final boolean bit4;
    public final boolean bit3;
    private final boolean bit2;
    public final boolean bit1;
    public final boolean secondRowEighth;
    public final boolean commandSupported;

    private UsageControl (byte[] content) {
        super(content, 2);
        // Each flag is read once here and stored as a final boolean, so the values are fixed when
        // the object is built.
        this.offlineSupported = getByteInfoList().get(infoIndex).isSet(ByteInfo.BitPosition.EIGHTH);
        this.bit7 = getByteInfoList().get(infoIndex).isSet(ByteInfo.BitPosition.SEVENTH);
        this.cdaSupported = getByteInfoList().get(infoIndex).isSet(ByteInfo.BitPosition.SIXTH);
        this.bit5 = getByteInfoList().get(infoIndex).isSet(ByteInfo.BitPosition.FIFTH);
        this.bit4 = getByteInfoList().get(infoIndex).isSet(ByteInfo.BitPosition.FOURTH);
        this.bit3 = getByteInfoList().get(infoIndex).isSet(ByteInfo.BitPosition.THIRD);
        this.bit2 = getByteInfoList().get(infoIndex).isSet(ByteInfo.BitPosition.SECOND);
        this.bit1 = getByteInfoList().get(infoIndex).isSet(ByteInfo.BitPosition.FIRST);
        // Only the eighth and seventh bits of the second byte are read; its other six bits are not
        // kept.
        this.secondRowEighth = getByteInfoList().get(firstIndex).isSet(ByteInfo.BitPosition.EIGHTH);
        this.commandSupported = getByteInfoList().get(firstIndex).isSet(ByteInfo.BitPosition.SEVENTH);
    }

    /**
     * A missing tag becomes null content for the private constructor.
     */
    public UsageControl (Tlv usageControlTag) {
        this((usageControlTag != null) ?  usageControlTag.getContent() : null);
    }
}
