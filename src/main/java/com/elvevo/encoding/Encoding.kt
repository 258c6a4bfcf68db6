package com.elvevo.encoding

import com.s.dt.toBcd
import com.s.dt.toBcdBytes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** EMV numeric (n): packed BCD of [length] bytes, e.g. 978 with 2 gives 09 78. */
fun Int.encodeNumeric(length: Int): ByteArray = toBcdBytes(length)

/** EMV date (n6, YYMMDD): packed BCD, e.g. 13 Dec 2026 gives 26 12 13. */
fun Date.formatYyMmDd(): ByteArray = SimpleDateFormat("yyMMdd", Locale.US).format(this).toLong().toBcd(3)
