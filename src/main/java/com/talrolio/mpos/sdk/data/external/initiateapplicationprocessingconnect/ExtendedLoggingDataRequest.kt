package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** Asks the host for the extended logging data of the card being read. */
class ExtendedLoggingDataRequest(val processingData: ProcessingData)
