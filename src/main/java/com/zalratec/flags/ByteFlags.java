package com.zalratec.flags;

/** The bit byte under the name its callers give: com.gardatia.model.ByteFlags. */
public class ByteFlags extends com.gardatia.model.ByteFlags {
}
