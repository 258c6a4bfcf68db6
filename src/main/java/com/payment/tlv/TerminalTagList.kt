package com.payment.tlv

/** The tags the terminal supplies, under the name its callers give (com.s.eb.TerminalTagList). */
typealias TerminalTagList = com.s.eb.TerminalTagList
