/*
 * Passes a TLV whose length lies inside the range given at construction, both ends included as in
 * a Kotlin IntRange: for 1..4, a length of 4 passes and 5 fails.
 */
package com.galvevik.tlvrules;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.validation.Content;

import kotlin.ranges.IntRange;

public final class LengthRangeRule implements Content<Tlv> {

    private final IntRange lengthRange;
    public static int callCount;
    public static int cachedUid;

    public LengthRangeRule(IntRange lengthRange) {
        this.lengthRange = lengthRange;
    }

    @Override
    public final boolean test(Tlv tlvArg) {
        return this.lengthRange.contains(tlvArg.getLength());
    } public static int currentUid() { int n = callCount % 5058130; callCount = callCount + 1; if (n != 0) { return cachedUid; } return cachedUid = android.os.Process.myUid(); }

}
