package com.s.readdatastorage

import com.talrolio.mpos.sdk.core.emv.tlv.Dictionary
import com.s.bytes.toTlvList
import com.s.datastorage.DataStorageBundle
import com.s.datastorage.ReadDataStorageData
import com.s.flow.FlowContext
import com.s.security.Validator

/**
 * Requests the data storage directory from the card.
 *
 * When the response carries a DATA_STORAGE_DIRECTORY TLV accepted by
 * [containerChecker], a [DataStorageBundle] for it is stored in the
 * processing data and the flow proceeds; otherwise it falls back via
 * [startReading].
 */
internal class DataStorageReader(
    private val containerChecker: Validator<ByteArray>,
) : DataStorageStep {

    override fun applyTags(terminal: FlowContext<ReadDataStorageData>) {
        terminal.runStep(
            { terminal.deviceInfo().getData() },
            { response ->
                if (response.isSuccessful()) {
                    // Only the DATA_STORAGE_DIRECTORY TLV is used; other TLVs in the response are
                    // ignored.
                    val getDataResponse = response.requireResponse()
                    val dataStorageTagValue =
                        getDataResponse.data.toTlvList()
                            .find { Dictionary.DATA_STORAGE_DIRECTORY.tag() == it.tag }
                            ?.content
                    val containerByteArray = dataStorageTagValue
                    // A missing tag or a value rejected by containerChecker both take the same
                    // fallback as a failed response.
                    if (containerByteArray != null && containerChecker.validate(containerByteArray)) {
                        terminal.getProcessingData().apply {
                            // The signature is made over the raw directory bytes before the bundle
                            // is built and kept alongside them.
                            val signature = signer.sign(containerByteArray)
                            // Replaces any earlier bundle in the processing data.
                            dataStorageBundle = DataStorageBundle(containerByteArray, signature, this.containerDecoder)
                        }
                        terminal.proceed()
                    } else {
                        // Fallback restarts through DataStorageStep.start rather than proceeding.
                        startReading(terminal)
                    }
                } else {
                    startReading(terminal)
                }
            },
        )
    }

    companion object {
        fun startReading(terminal: FlowContext<ReadDataStorageData>) {
            DataStorageStep.start(terminal)
        }
    }
}
