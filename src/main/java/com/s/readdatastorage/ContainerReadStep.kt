package com.s.readdatastorage

import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent
import com.s.datastorage.ReadDataStorageData
import com.s.errors.BuildError
import com.s.flow.FlowContext
import com.s.util.asInt
import com.s.util.toHex
import java.util.Random

/**
 * Reads each data storage container whose ID is among the supported
 * container IDs and stores its content in the processing data.
 *
 * Proceeds right away when the directory has no records; falls back via
 * [DataStorageStep.start] when reading fails.
 */
internal class ContainerReadStep : DataStorageStep {

    override fun applyTags(terminal: FlowContext<ReadDataStorageData>) {
        val containerIdList = terminal.getProcessingData().currentDataStorageBundle().parsedRecords
        // With no records nothing is read and the flow proceeds at once.
        if (!containerIdList.isNullOrEmpty()) {
            val sfi = terminal.getProcessingData().dataStorageSettings().sfi
            terminal.runAsync({
                // The record list is fetched again inside the async block rather than reusing
                // containerIdList.
                terminal.getProcessingData().currentDataStorageBundle().parsedRecords.forEach { dseRecord ->
                    val containerSupported = terminal.stepData().supportedContainerIds!!.containerIds
                        .any { it.id.contentEquals(dseRecord.containerId) }
                    if (containerSupported) {
                        // The record's flags byte serves as the first read argument.
                        val containerIdSfi = dseRecord.getFlags().asInt()
                        // P2 of the record read: SFI in the upper five bits, low bits 100
                        val containerIdRecord = (sfi shl 3) + 4
                        val readRecordResponse = terminal.deviceInfo().readRecord(containerIdSfi, containerIdRecord)
                        // One failed read aborts the loop, so content already added for earlier
                        // containers stays while the flow falls back.
                        if (!readRecordResponse.isSuccessful()) {
                            throw BuildError("Failed to retrieve Data container ContainerId:${
                                dseRecord.containerId.toHex()} SFI: $sfi")
                        }
                        terminal.getProcessingData().addContainerContent(
                            ContainerContent(
                                dseRecord.containerId,
                                readRecordResponse.record().toByteArray()
                            )
                        )
                    }
                }
            }, {
                terminal.proceed()
            }, {
                // Any error thrown in the async block, including the BuildError, lands here.
                DataStorageStep.start(terminal)
            })
        } else {
            terminal.proceed()
        }
    }

    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        /** Returns a random value that is refreshed only once every 7858983 calls. */
        @JvmStatic
        fun nextValue(): Int {
            // The random value is drawn on the first call and then on every 7858983rd call; the
            // counter is not synchronised.
            val count = callCount
            val remainder = count % 7858983
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = Random().nextInt()
            return cachedValue
        }
    }
}
