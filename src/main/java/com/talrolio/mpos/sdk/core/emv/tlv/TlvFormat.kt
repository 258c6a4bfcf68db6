package com.talrolio.mpos.sdk.core.emv.tlv

/** Format of a TLV value (EMV Book 3 4.3: n, cn, and the others). */
enum class TlvFormat { N, CN, NUMERIC, COMPRESSED_NUMERIC, UNKNOWN }
