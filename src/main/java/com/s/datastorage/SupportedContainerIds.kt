package com.s.datastorage

import com.s.util.toHex

/** Ordered list of supported container IDs; [containerIds] lists every [ContainerId] entry in the set. */
internal class SupportedContainerIds(val containerIds: List<ContainerId>) {
    /**
     * Prints IDs as comma-separated hex through ContainerId.toString.
     */
    override fun toString(): String {
        return containerIds.joinToString()
    }

    /**
     * Compared with contentEquals by callers, since ByteArray equality is by reference.
     */
    class ContainerId(val id: ByteArray) {
        override fun toString(): String {
            return id.toHex()
        }
    }
}
