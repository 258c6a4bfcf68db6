package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** Asks the host for the data storage of the card being read. */
class DataStorageRequest(val processingData: ProcessingData)

/** The host's data storage for the card: its data object, flags and PDOL update. */
class DataStorageResponse(val tlv: Tlv?, val flags: Byte = 0, val pdolUpdate: PdolUpdate? = null) {
    fun isValid() = tlv != null

    fun toDataStorage() = DataStorage(tlv, flags, pdolUpdate)
}
