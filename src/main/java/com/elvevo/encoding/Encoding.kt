package com.elvevo.encoding

import com.s.dt.DateUtils
import com.s.dt.hexToBytes
import com.s.dt.toBcdBytes
import java.util.Date

/** The number as EMV format n, in the given number of bytes. */
fun Int.encodeNumeric(bytes: Int): ByteArray = toBcdBytes(bytes)

/** The date as EMV format n 6, YYMMDD. */
fun Date.formatYyMmDd(): ByteArray = DateUtils.formatYyMmDd(this).hexToBytes()
