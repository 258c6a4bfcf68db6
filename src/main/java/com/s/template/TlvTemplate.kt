package com.s.template

/**
 * A template read from a response: its DF name (tlv) and the proprietary template below it (data),
 * which is the FCI template of com.s.t.
 */
typealias TlvTemplate<T> = com.s.t.FciTemplate<T>
