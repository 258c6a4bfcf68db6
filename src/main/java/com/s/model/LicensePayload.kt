package com.s.model

import com.s.values.ByteRecord
import com.s.values.ByteValues

/** The recovered certificate (com.s.values.ByteRecord) under the name and fields the key recovery reads. */
typealias LicensePayload = ByteRecord
typealias PayloadData = ByteValues

val ByteRecord.identifier: ByteArray get() = thirdChunk
val ByteRecord.validity: ByteArray get() = fourthChunk
val ByteRecord.subject: ByteArray get() = fifthChunk
val ByteRecord.product: ByteArray get() = sixthChunk
val ByteRecord.status: ByteArray get() = seventhChunk
val ByteRecord.features: ByteArray get() = eighthChunk
val ByteRecord.extra: ByteArray get() = ninthChunk
val ByteRecord.reserved: ByteArray get() = payloadTail
val ByteRecord.digest: ByteArray get() = tailBlock
val ByteRecord.keyPrefix: ByteArray get() = trimmedTail
