package com.gardatia.tlv

/** A PPSE directory entry (com.s.t.DirectoryEntry), under the name Combination gives it. */
typealias DirectoryEntry = com.s.t.DirectoryEntry
