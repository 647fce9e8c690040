package com.quamemex.fq.main.calculator.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** 2024-01-31 */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        // Formatted in the format's time zone, the device default unless it is changed.
        return dateFormat.format(new Date(timeInMillis));
    }
}
