/*
 * Formats a date as six-digit yyMMdd text, using a new US-locale formatter on each call.
 */
package com.s.dt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final String formatYyMmDd(Date date) {
        return new SimpleDateFormat("yyMMdd", Locale.US).format(date);
    }
}
