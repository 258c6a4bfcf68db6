package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** A kernel's identifier (EMV Book B, 9F2A), as the combinations give it in hex ("02"). */
data class KernelIdentifier(val kernelId: String)
