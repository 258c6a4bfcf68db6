/*
 * Collects ContainerContent entries in the order they are added and serializes them as one byte
 * array. add appends an entry, getContainers hands out a snapshot, and toByteArray joins the
 * contents without the container ids.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.shared.data.ByteArrayConvertible
import com.shared.util.lazyNone

class ContainerStorage : DataStorage, ByteArrayConvertible {

    private val builder by lazyNone { com.shared.bytes.ByteArrayBuilder() }

    private val containers = mutableListOf<ContainerContent>()

    override fun add(content: ContainerContent) {
        containers.add(content)
    }

    override fun getContainers(): List<ContainerContent> {
        // Returns a new list, so callers cannot change this list, though they share the
        // ContainerContent objects in it.
        return ArrayList(containers)
    }

    // concatenates the content of all containers
    override fun toByteArray(): ByteArray {
        val output = com.shared.bytes.ByteArrayBuilder()
        containers.forEach {output.append(it.content)}
        return output.build()
    }

}
