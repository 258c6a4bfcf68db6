/*
 * Gates and sends the Write Data Storage records. probe checks support, the template count, both
 * feature values and a byte match of version and descriptor, and any failed gate calls
 * terminal.proceed(completed = true). When all pass and writeDataTlvs is non-empty, three
 * callbacks go to terminal.execute, and the write callback transceives each record in order,
 * raising readCount after each success.
 */
package com.lorlatec.datastorage

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.lorlatec.bits.ByteBits
import com.lorlatec.error.CommandExecutionException
import com.lorlatec.feature.FeatureDescriptor
import com.s.ea.ProbeHandler
import com.s.ea.Terminal
import com.lorlatec.util.Bytes

// Sends the Write Data Storage commands once the card's feature descriptor and version match the kernel's.
class WriteDataStorageHandler : ProbeHandler {

    override fun probe(terminal: Terminal<*>) {
        if (!terminal.processingData.cardWrites.isWriteDataStorageSupported) {
            terminal.proceed(error = null, completed = true)
            return
        }

        // The processing data is marked connected before the remaining gates, so the later early
        // exits still leave connected set.
        val processingData = terminal.processingData.apply { connected = true }
        val cardData = processingData.cardWrites

        val writeDataTlvsCount = cardData.tlvs.count { it.tag == EmvTag.WRITE_DATA_STORAGE_TEMPLATE.tag }
        // A mismatch between the templates present and the expected count skips writing, e.g. two
        // templates found where three are expected.
        if (writeDataTlvsCount != cardData.expectedWriteDataCount) {
            terminal.proceed(error = null, completed = true)
            return
        }

        val cardFeatureVersion = processingData.featureVersionNumber()
        val kernelFeatureVersion = processingData.featureDescriptor()

        if (cardFeatureVersion == null || kernelFeatureVersion == null) {
            terminal.proceed(error = null, completed = true)
            return
        }

        val cardFeatureDescriptorTag = cardData.tlvs.firstOrNull { it.tag == EmvTag.CARD_FEATURE_DESCRIPTOR.tag }?.content?.let { FeatureDescriptor(it) }
        val cardFeatureVersionTag = cardData.tlvs.firstOrNull { it.tag == EmvTag.CARD_FEATURE_VERSION_NUMBER.tag }
        // This is false when the first value's content is null; a missing card version tag is
        // compared as an empty array, so only empty content matches it.
        val isEqual = cardFeatureVersion.content?.contentEquals(cardFeatureVersionTag?.content ?: byteArrayOf()) == true &&
            cardFeatureDescriptorTag != null &&
            kernelFeatureVersion.toByteArray().contentEquals(cardFeatureDescriptorTag.toByteArray())
        if (isEqual) {
            processingData.writeStatus().notFullCompliant = false
            val resTags = terminal.processingData.cardWrites.writeDataTlvs
            if (resTags.isNotEmpty()) {
                terminal.execute(
                    onWriteDataEDC = {
                        resTags.forEach {
                            val data = it.content ?: byteArrayOf()
                            val writeResponse = terminal.cardReader().transceive(data)
                            // A failed response throws, which ends the loop, so later records are
                            // not sent and readCount is not raised for this one.
                            if (!writeResponse.isSuccessful()) {
                                throw CommandExecutionException("IO execution failed of the WriteDataStorage Command for:$it")
                            }
                            with(terminal.processingData.writeStatus()) {
                                // The current count is masked with readCountMask, one is added and
                                // the low byte is stored, e.g. a masked 3 becomes 4.
                                readCount = ByteBits(((Bytes.toUnsignedInt(readCount.value) and readCountMask) + 1).toByte())
                            }
                        }
                    },
                    onContactD = {
                        terminal.processingData.writeStatus().notFullCompliant = true
                        terminal.proceed(error = null, completed = true)
                    },
                    ContinueContact = { terminal.proceed(error = null, completed = true) }
                )
                // Returning here skips the final proceed, so completion is left to the callbacks.
                return
            }
        }

        terminal.proceed(error = null, completed = true)
    }
}
