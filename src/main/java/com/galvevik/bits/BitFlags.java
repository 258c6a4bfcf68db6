package com.galvevik.bits;

/** The bit byte under the name its callers give: com.gardatia.bits.BitFlags. */
public class BitFlags extends com.gardatia.bits.BitFlags {
}
