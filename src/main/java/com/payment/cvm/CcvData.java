/*
 * Parses the CCV bytes and, once in the constructor, reads two bits of the entry at index 1 into
 * the final flags firstFlag and secondFlag.
 */
package com.payment.cvm;

import com.payment.bytedata.ByteData;
import com.payment.byteinfo.ByteInfo;

public final class CcvData extends ByteData {

    private final int infoIndex = 1;

    public final boolean secondFlag;

    public final boolean firstFlag;

    public CcvData(byte[] bytes) {
        super(bytes, 8);
        this.secondFlag = getByteInfoList().get(infoIndex).isSet(ByteInfo.Bit.SECOND);
        this.firstFlag = getByteInfoList().get(infoIndex).isSet(ByteInfo.Bit.FIRST);
    }
}
