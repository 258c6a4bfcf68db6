/*
 * Turns BCD expiry bytes into a Date, which is computed once on first request. Three bytes are
 * read as year, month and day. Two bytes are read as year and month and resolve to that month's
 * last day, and any other length gives no date. clear wipes the date first and then the bytes.
 */
package com.s.dy

import com.s.bytes.zeroFill
import com.s.ds.ClearableSerializable as ClearableBytes
import com.s.dt.digitsToBcd
import com.s.dt.lazyNone
import com.s.dt.toHex as bcdToDigits
import java.util.Calendar
import java.util.Date

class ExpiryRecord internal constructor(private val bytes: ByteArray?) : ClearableBytes {

    /**
     * Year and month are each written as two digits, so 25 and 7 become "2507" before BCD
     * encoding.
     */
    constructor(year: Int, month: Int) : this(digitsToBcd(String.format("%02d%02d", year, month)))

    /**
     * Indexes applied in BCD encoded byte arrays
     */
    private val yearIndex = 0

    private val monthIndex = 1
    private val dayIndex = 2
    private val baseYear = 2000
    private val dateLength = 3
    private val monthLength = 2

    /**
     * Calendar months start at zero
     */
    private val monthOffset = 1

    private val lazyDate: Lazy<Date?> =
        lazyNone {
            val calendar: Calendar? =
                when (bytes) {
                    is ByteArray if bytes.size == dateLength -> {
                        // Example: 0x25 0x12 0x31 gives 31 December 2025, with years counted from
                        // baseYear.
                        buildCalendar().apply {
                            set(Calendar.DAY_OF_MONTH, bytes[dayIndex].bcdToDigits().toInt())
                        }
                    }
                    is ByteArray if bytes.size == monthLength -> {
                        // For 0x25 0x02 the day becomes 28, as February 2025 has 28 days.
                        buildCalendar().apply {
                            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                        }
                    }
                    else -> {
                        null
                    }
                }

            calendar?.time
        }

    private fun buildCalendar() =
        Calendar.getInstance().apply {
            // From the 1st, so that today's day (29 to 31) does not roll the month over.
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, baseYear + bytes!![yearIndex].bcdToDigits().toInt())
            set(Calendar.MONTH, bytes[monthIndex].bcdToDigits().toInt() - monthOffset)
        }

    /**
     * Returns a copy, so callers cannot change the held bytes.
     */
    override fun toByteArray(): ByteArray = bytes?.clone() ?: byteArrayOf()

    override fun clear() {
        // date() runs before the bytes are zeroed, so the date is built from the real bytes and
        // then set to the epoch.
        date()?.time = 0
        bytes?.zeroFill()
    }

    @JvmName("getDate")
    fun date() = lazyDate.value

}
