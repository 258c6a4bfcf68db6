/*
 * Holds an optional list of directory entries. clear() wipes each entry and then drops the list,
 * so a second call finds nothing.
 */
package com.s.t

import com.s.ds.Clearable

data class FciIssuerDataPpse(var directoryEntries: List<DirectoryEntry>?) : Clearable {

    private constructor() : this(null)

    override fun clear() {
        directoryEntries?.forEach {
            it.clear()
        }
        directoryEntries = null
    }
}
