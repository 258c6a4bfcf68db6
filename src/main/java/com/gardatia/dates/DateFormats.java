package com.gardatia.dates;

import com.s.dt.DateUtils;

import java.util.Date;

/** Dates as EMV writes them; com.s.dt.DateUtils does the work. */
public final class DateFormats {
    private DateFormats() {
    }

    public static String formatYyMmDd(Date date) {
        return DateUtils.formatYyMmDd(date);
    }
}
