package com.lorlatec.request

import com.s.dy.TearingRecoveryRecord
import com.sdk.store.DataStore

/** The command a kernel step sends, kept for tearing recovery: a record of the tearing recovery log. */
internal object PendingCommand {
    fun Builder(dataObjects: DataStore, commandType: Int) = TearingRecoveryRecord.Builder(dataObjects, commandType)
}
