package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

/** The data containers read from the card. */
interface DataStorage {
    fun add(content: ContainerContent)

    fun getContainers(): List<ContainerContent>
}
