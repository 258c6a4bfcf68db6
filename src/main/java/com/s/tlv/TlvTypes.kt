package com.s.tlv

import com.s.du.DataLength
import com.s.du.DataRegion

/** The parser's names for the length and region types of com.s.du. */
typealias TlvLength = DataLength
typealias TlvRegion = DataRegion
