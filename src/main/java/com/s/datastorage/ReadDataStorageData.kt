/*
 * Step data for the read flow: nullable supported container IDs plus a nullable PDOL update.
 */
package com.s.datastorage

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate

internal data class ReadDataStorageData(
    val supportedContainerIds: SupportedContainerIds?,
    private val pdolUpdate: PdolUpdate?
)
