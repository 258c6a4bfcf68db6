package com.lorlatec.verification;

import com.gardatia.model.ByteFlags;
import com.s.bytes.ByteInfo;
import com.s.dt.ByteUtils;

/**
 * Terminal verification results (TVR, tag 95; EMV Book 3 Annex C5), five bytes of flags, and
 * whether a step changed them. The other TVR names of the tree (gardatia.verification,
 * com.sdk.tvr) extend this one.
 */
public class VerificationResults {
    public final ByteInfo byte1 = new ByteInfo();
    public final ByteInfo byte2 = new ByteInfo();
    /** Byte 3, the cardholder verification results. */
    public final ByteFlags flags = new ByteFlags();
    public final ByteInfo byte4 = new ByteInfo();
    public final ByteInfo byte5 = new ByteInfo();
    /** Bytes 1 and 2 under the names part of the callers give. */
    public final ByteInfo Connect = byte1;
    public final ByteInfo Build_3 = byte2;
    private boolean changed;

    public final boolean isOfflineDataAuthenticationNotPerformed() {
        return byte1.isSet(ByteInfo.BitPosition.EIGHTH);
    }

    public final void setNotPerformed(boolean notPerformed) {
        byte1.setBit(ByteInfo.BitPosition.EIGHTH, notPerformed);
    }

    public final void setDataMissing() {
        byte1.setBit(ByteInfo.BitPosition.SIXTH, true);
    }

    public final boolean isCardOnExceptionFile() {
        return byte1.isSet(ByteInfo.BitPosition.FIFTH);
    }

    /** CDA failed. */
    public final boolean isThirdSet() {
        return byte1.isSet(ByteInfo.BitPosition.THIRD);
    }

    /** Offline data authentication failed: the kernel's is CDA, byte 1 bit 3. */
    public final void setFailed() {
        byte1.setBit(ByteInfo.BitPosition.THIRD, true);
    }

    public final void setAuthenticationFailed() {
        setFailed();
    }

    public final void flagFailure() {
        setFailed();
    }

    public final boolean Dashboard() {
        return changed;
    }

    public final void Dashboard(boolean changed) {
        this.changed = changed;
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    public final byte[] toByteArray() {
        return new byte[]{byte1.toByte(), byte2.toByte(), flags.toByte(), byte4.toByte(), byte5.toByte()};
    }

    public final String toHexString() {
        return ByteUtils.toHex(toByteArray());
    }

    @Override
    public String toString() {
        return toHexString();
    }
}
