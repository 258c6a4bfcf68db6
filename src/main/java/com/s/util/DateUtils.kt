package com.s.util

import java.util.Calendar

object DateUtils {
    /**
     * The last moment of the month that a certificate's expiry date (MM, YY) names, in the calendar's
     * time zone: (12, 30) gives 31 December 2030, 23:59:59.999.
     */
    fun offset(calendar: Calendar, month: Int, year: Int): Calendar = calendar.apply {
        clear()
        set(2000 + year, month - 1, 1)
        add(Calendar.MONTH, 1)
        add(Calendar.MILLISECOND, -1)
    }
}
