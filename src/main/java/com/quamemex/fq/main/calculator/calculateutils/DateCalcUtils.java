package com.quamemex.fq.main.calculator.calculateutils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/*
 * 两个日期之间的天数（按日历日计，不计时刻）
 * Type 1 实际天数
 * Type 2 30/360：每月按30天、每年按360天计
 */
public class DateCalcUtils {

    public static int getDays(Date date1, Date date2, int Type) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        if (Type == 2) {
            // Under 30/360 a 31st counts as 30. Jan 31 to Mar 1 gives 360·0 + 30·2 + (1 − 30) =
            // 31.
            int d1 = Math.min(c1.get(Calendar.DAY_OF_MONTH), 30);
            int d2 = c2.get(Calendar.DAY_OF_MONTH);
            // The end date's 31st becomes 30 only when the start day is 30 or 31.
            if (d2 == 31 && d1 == 30) d2 = 30;
            return 360 * (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR))
                    + 30 * (c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH)) + (d2 - d1);
        }
        // Negative when date2 is before date1.
        return (int) (dayNumber(c2) - dayNumber(c1));
    }

    /** Days since 1970-01-01 of the calendar date, whatever the time of day. */
    private static long dayNumber(Calendar c) {
        // UTC has no daylight saving, so every day is exactly 86400000 ms and the division is
        // exact.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear zeroes the time of day, so the millis fall on midnight.
        utc.clear();
        utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / 86400000L;
    }
}
