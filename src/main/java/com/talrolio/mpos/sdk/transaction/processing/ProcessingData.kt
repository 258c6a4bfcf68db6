package com.talrolio.mpos.sdk.transaction.processing

import com.gardatia.verification.TerminalVerificationResults
import com.payment.cvm.CardQualifiers
import com.payment.result.Outcome
import com.payment.tlv.TlvList
import com.s.tlv.parseAll
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters

/** The data that the steps of one transaction share. */
class ProcessingData {
    /** Combinations and their pre-processing indicators, once pre-processing has run. */
    @JvmField
    var combinationData: PreProcessingData? = null

    /** The candidate list (EMV Book B 3.3), empty until built; read as candidates too. */
    @JvmField
    var candidateList = CandidateList(emptyList())

    val candidates: CandidateList get() = candidateList

    /** Set when the entry point starts (or restarts) the transaction. */
    @JvmField
    var started = false

    /** The entry point's copy of the TTQ, taken at each start. */
    @JvmField
    var entryPointQualifiers: TerminalTransactionQualifiers? = null

    /** The TTQ's bytes as the entry point copied them (4 bytes). */
    fun entryPointQualifierBytes(): ByteArray = entryPointQualifiers?.toByteArray() ?: ByteArray(0)

    /** Drops what was read from the card of the application that is left. */
    fun clearCardTlvs() = cardTlvs.clear()

    /** The card's answer to the SELECT of the candidate it accepted. */
    @JvmField
    var selectResponse: com.s.select.SelectApplicationResponse? = null

    /** The entry point's state handed to the outcome handlers: its candidate list. */
    val entryPoint: CandidateList get() = candidateList

    @JvmField
    var outcomeParameters: OutcomeParameters? = null

    @JvmField
    var restarted = false

    @JvmField
    var isOfflinePin = false

    // Flags the steps set and read.
    /** Tearing recovery is on: reader and card both support it (com.s.cp.DevelopmentFlagCheck). */
    @JvmField
    var tearingRecoveryEnabled = false

    /** True when the selected combination supports tearing recovery. */
    fun tearingRecoverySupported() = candidateList.current?.tearingRecoverySupported == true

    /** The card's feature descriptor (9F7E) and feature version number (9F7F), if it gave them. */
    fun featureDescriptor() = findTlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.CARD_FEATURE_DESCRIPTOR.tag())?.content
        ?.let { com.lorlatec.feature.FeatureDescriptor(it) }

    fun featureVersionNumber() = findTlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.CARD_FEATURE_VERSION_NUMBER.tag())

    @JvmField
    var contactless = false

    @JvmField
    var extendedMode = false

    @JvmField
    var experience = false

    /** The tearing recovery log's session is reused for this card. */
    @JvmField
    var sessionRestored = false

    @JvmField
    var contactlessSupported = false

    @JvmField
    var batchDataAccessible = false

    @JvmField
    var evenConsecutiveOfflineTransactionLimitReached = false

    /** The TTQ of the selected combination, as pre-processing left it (all bits clear before). */
    @JvmField
    var terminalTransactionQualifiers = TerminalTransactionQualifiers()

    /** The card's transaction qualifiers (CTQ, 9F6C; all bits clear before the card gives them). */
    @JvmField
    var cardQualifiers = CardQualifiers(ByteArray(0))

    /** The card's CVM data (its CTQ) once the card has sent it; the CVM step fails without it. */
    @JvmField
    var cvmData: CardQualifiers? = null

    /** The terminal verification results (TVR) of the transaction. */
    @JvmField
    val verificationResults = TerminalVerificationResults()

    fun Terminal() = verificationResults

    fun getVerificationResults() = verificationResults

    fun terminalStatus() = verificationResults

    /**
     * The card flag that the GPO stage's CardReadStep copies into the TVR's byte 3 b8 (cardholder verification not
     * successful). Which card data object it is, the tree does not tell: it gives that bit as it stands.
     */
    fun accounts() = com.gardatia.gpodata.GpoData.CardSource {
        verificationResults.flags.isSet(com.s.bytes.ByteInfo.BitPosition.EIGHTH)
    }

    // Offline data authentication (com/s/ch, com/engine/authentication, com/sdk/authentication).
    internal fun track2() = com.s.dy.Track2Data(findTlv("57")?.content)

    fun findRecordTlv(tag: String) = findTlv(tag)

    /** The static data authentication tag list (9F4A) of the card. */
    val authenticationTagList get() = findTlv("9F4A")

    /** The records read for each AFL entry. */
    @JvmField
    var recordGroups: List<com.engine.records.RecordGroup> = emptyList()

    /** The card's answer that carries its cryptogram (com.gardatia.storage.ProcessingStepBase). */
    @JvmField
    var response: com.lorlatec.response.CardResponse? = null

    val cardResponse get() = response

    fun findResponseTlv(tag: String) = response?.template?.tlvs?.firstOrNull { it.tag == tag }

    fun findCryptogramTlv(tag: String) = findResponseTlv(tag)

    /** The terminal's dynamic data that the card signs: its unpredictable number (9F37). */
    fun authenticationData(): ByteArray = tags.findByTag("9F37")?.value ?: ByteArray(0)

    /** The PDOL data the terminal sent, which the card's transaction data hash covers. */
    fun transactionData() = pdol

    /** The application cryptogram the card's dynamic signature gave. */
    @JvmField
    var dynamicStatus: ByteArray? = null

    /** What the kernel's route logs. */
    @JvmField
    var kernelData: Any? = null

    /** The cryptogram the terminal asks the card for. */
    @JvmField
    var requestedCryptogram: com.gardatia.cryptogram.RequestedCryptogram? = null

    /** The card's data storage, once the host has handed it. */
    @JvmField
    var dataStorage: com.talrolio.mpos.sdk.data.readdatarecord.DataStorage? = null

    /** The terminal's data objects by tag (the values the PDOL asks for). */
    val tags = com.s.tags.TagStore()

    /** False once a step has ended the card's connection. */
    @JvmField
    var connected = true

    /** The data objects read from the card. */
    @JvmField
    val cardTlvs: MutableList<com.talrolio.mpos.sdk.core.emv.tlv.Tlv> = mutableListOf()

    /** The card's data object with the tag, or null. */
    fun findTlv(tag: String): com.talrolio.mpos.sdk.core.emv.tlv.Tlv? = cardTlvs.firstOrNull { it.tag == tag }

    fun cardTlvs(): List<com.talrolio.mpos.sdk.core.emv.tlv.Tlv> = cardTlvs

    /** The card's PAN (5A); empty when the card gave none. */
    fun pan() = findTlv("5A") ?: com.talrolio.mpos.sdk.core.emv.tlv.Tlv("5A", ByteArray(0))

    /** The terminal exception file: the PANs it lists. */
    @JvmField
    val exceptionFile: MutableList<ByteArray> = mutableListOf()

    /** Transaction status information (TSI). */
    @JvmField
    val statusInformation = com.sdk.tsi.TransactionStatusInformation()

    fun getStatusInformation() = statusInformation

    /** The card's application effective date (5F25) and expiration date (5F24). */
    @JvmField
    val choice = com.s.dy.ExpiryDelegate("5F25")

    @JvmField
    val comes = com.s.dy.ExpiryDelegate("5F24")

    companion object {
        /** The property slots that the date readers pass to choice and comes. */
        @JvmField
        val As_3 = arrayOfNulls<Any>(19)
    }

    var preparation: PreProcessingData?
        get() = combinationData
        set(value) {
            combinationData = value
        }

    /** The result of the usage checks. */
    val outcome = Outcome { terminalTransactionQualifiers }

    /** The card's PDOL, its entries filled with this transaction's values. */
    @JvmField
    var pdol = TlvList(ByteArray(0))

    /** The data objects of this transaction. */
    @JvmField
    val tlvs = mutableListOf<Tlv>()

    /** The PDOL values again from the terminal's data objects (the tag store), as the data storage's PDOL update left them. */
    fun update() = pdol.populate { entry -> tags.findByTag(entry.element.tag)?.value?.let { entry.content = it } }

    operator fun get(tag: String) = tlvs.lastOrNull { it.tag == tag }

    /** The card's feature descriptor (9F7E): the optional features the card supports. */
    fun getAppInfo() = findTlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.CARD_FEATURE_DESCRIPTOR.tag)?.content
        ?.let { com.s.features.OptionalFeatureBytes(it) }

    /** The optional features (data storage, extended logging; tearing recovery is development) that reader and card both support. */
    @JvmField
    var firstFeatureEnabled = false

    @JvmField
    var secondFeatureEnabled = false

    /** The card's answer to the kernel's GET PROCESSING OPTIONS; null when none came (content missing). */
    @JvmField
    var gpoResponse: com.lorlatec.response.CommandResponse? = null

    /**
     * The host's data storage as the write data storage step reads it: the card's feature descriptor and
     * version it is for, and the BF62 templates to write.
     */
    inner class CardWrites {
        val isWriteDataStorageSupported get() = firstFeatureEnabled

        val tlvs get() = dataStorage?.tlv?.content?.parseAll(false).orEmpty()

        /** How many write templates the host's data storage is to hold (set by the caller). */
        @JvmField
        var expectedWriteDataCount = 0

        val writeDataTlvs get() = tlvs.filter { it.tag == com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.WRITE_DATA_STORAGE_TEMPLATE.tag }
    }

    @JvmField
    val cardWrites = CardWrites()

    /** The writes to the card's data storage: their count, and whether one failed. */
    class WriteStatus {
        @JvmField
        var notFullCompliant = false

        @JvmField
        var readCount = com.lorlatec.bits.ByteBits()

        @JvmField
        val readCountMask = 0xFF
    }

    private val writeStatus = WriteStatus()

    fun writeStatus() = writeStatus

    /** The card's data storage directory (GET DATA), once read. */
    internal var dataStorageBundle: com.s.datastorage.DataStorageBundle? = null

    /** The directory read, or an empty one (no containers) when the card gave none. */
    internal fun currentDataStorageBundle() =
        dataStorageBundle ?: com.s.datastorage.DataStorageBundle(ByteArray(0), ByteArray(0), containerDecoder)

    /** Digests the directory as the card gave it; the bundle keeps the digest. */
    @JvmField
    val signer = com.talrolio.mpos.sdk.security.HashAlgorithm.SHA_1

    @JvmField
    val containerDecoder = com.s.decoding.ContainerDecoder()

    /** Where the card's data storage containers are read from. */
    class DataStorageSettings(@JvmField var sfi: Int = 0)

    private val dataStorageSettings = DataStorageSettings()

    fun dataStorageSettings() = dataStorageSettings

    /** The data storage containers that the selected combination reads (its data container read list). */
    @JvmName("containerIds")
    internal fun containerIds() = com.s.datastorage.SupportedContainerIds(
        candidateList.current?.dataContainerReadList.orEmpty().map { com.s.datastorage.SupportedContainerIds.ContainerId(it) })

    /** The content of the data storage containers read from the card. */
    @JvmField
    val containers = com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerStorage()

    fun addContainerContent(content: com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent) =
        containers.add(content)
}
