package com.s.read

/** The READ RECORD response's parser: com.gardatia.readrecord.ReadRecordParser. */
typealias ReadResponseParser = com.gardatia.readrecord.ReadRecordParser
