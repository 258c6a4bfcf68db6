package com.s.tlv

/** The TLV helpers under the name the read responses call (one TlvUtils over this package). */
typealias TlvUtils = com.gardatia.util.TlvUtils
