/*
 * Describes one application identifier and kernel pairing for contactless processing: support
 * flags plus optional entry point settings. Limits, qualifiers and zero-amount rules are read
 * through from the nested EntryPointConfigurationData and yield null when it is absent. The string
 * form is JSON.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.s.dp.Amount
import com.sdk.util.toJson2

/**
 * The generated equals and hashCode compare the ByteArray entries of dataContainerReadList by
 * reference, so equal bytes held in different arrays make two configurations unequal. Reassigning
 * kernelId changes both equality and hash, which matters if an instance is already stored in a
 * hash-based collection.
 */
data class CombinationConfiguration(

    val applicationIdentifier: String,
    var kernelId: String,
    val entryPointConfigurationData: EntryPointConfigurationData?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    // Tearing recovery
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>?

    ) {

    /**
     * Each derived property is recomputed on every access. All of them return null, rather than a
     * default, when entryPointConfigurationData is null.
     */
    val statusCheckSupported: Boolean?
        get() = entryPointConfigurationData?.statusCheckSupported
    val zeroAmountAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowed
    val zeroAmountAllowedForOfflineAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowedForOfflineAllowed
    val readerContactlessTransactionLimit: Amount?
        get() = entryPointConfigurationData?.readerContactlessTransactionLimit
    val readerContactlessFloorLimit: Amount?
        get() = entryPointConfigurationData?.readerContactlessFloorLimit
    val readerCvmRequiredLimit: Amount?
        get() = entryPointConfigurationData?.readerCvmRequiredLimit
    val terminalFloorLimit: Amount?
        get() = entryPointConfigurationData?.terminalFloorLimit
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?
        get() = entryPointConfigurationData?.terminalTransactionQualifiers
    val extendedSelectionSupportFlag: Boolean?
        get() = entryPointConfigurationData?.extendedSelectionSupportFlag


    /**
     * The JSON text comes from toJson2 applied to the whole object, not from the data class
     * default.
     */
    override fun toString() = toJson2(this)
}
