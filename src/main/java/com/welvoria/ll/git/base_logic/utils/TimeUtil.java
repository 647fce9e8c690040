/*
 * Formats timestamps and parses date strings with SimpleDateFormat, mostly in the device's default
 * locale and time zone. It also turns elapsed time into relative Chinese labels and formats second
 * or millisecond counts as clock or day-hour-minute strings. Instance methods are reached through
 * the lazily created get() instance, and the static helpers need no instance. Each call builds its
 * own SimpleDateFormat, so no formatter is shared between calls. Parse failures become 0, null or
 * "" instead of exceptions, but non-numeric strings passed to Long.parseLong still throw
 * NumberFormatException.
 */
package com.welvoria.ll.git.base_logic.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 常用的自定义日期格式化模式
     */
    public static final String FORMAT_1 = "yyyy年MM月dd日 HH:mm:ss";
    public static final String FORMAT_2 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_3 = "yyyy年MM月dd日 HH:mm";
    public static final String FORMAT_4 = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_5 = "yyyyMMddHHmmss";
    public static final String FORMAT_6 = "yyyy-MM-dd";
    public static final String FORMAT_7 = "MM月dd日";
    public static final String FORMAT_8 = "MM-dd";
    public static final String FORMAT_9 = "HH:mm:ss";
    public static final String FORMAT_10 = "HH:mm";
    /**
     * Same pattern as FORMAT_9, just as FORMAT_12 matches FORMAT_2 and FORMAT_15 matches FORMAT_4,
     * so either name gives identical output.
     */
    public static final String FORMAT_11 = "HH:mm:ss";
    public static final String FORMAT_12 = "yyyy-MM-dd HH:mm:ss";
    /**
     * The quoted 'Z' is a literal character, so text parsed with this pattern is read in the
     * default time zone, not as UTC.
     */
    public static final String FORMAT_13 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String FORMAT_14 = "MM-dd HH:mm";
    public static final String FORMAT_15 = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_16 = "yyyy年MM月dd日";

    /**
     * 对于日期格式问题全部由此类统一处理
     */
    private static TimeUtil mInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TimeUtil get() {
        if (mInstance == null)
            mInstance = new TimeUtil();
        return mInstance;
    }

    /**
     * 格式化日期
     *
     * @param time    时间值(默认为毫秒)
     * @param pattern 格式
     */
    public String format(Object time, String pattern) {
        // The pattern string is compiled into a new formatter with the default locale and time
        // zone on each call.
        return format(time, new SimpleDateFormat(pattern));
    }

    /**
     * 解析日期
     *
     * @param date    日期字符串
     * @param pattern 格式
     */
    public long parse(String date, String pattern) {
        // Returns 0 for empty or unparseable input; see the private overload.
        return parse(date, new SimpleDateFormat(pattern));
    }

    /**
     * 将时间戳(毫秒)转换为相对当前时间的描述
     *
     * @param time 时间戳(毫秒)
     */
    public String convertTimeToFormat(long time) {
        // Elapsed time is truncated to whole seconds, and each range divides down to one unit, so
        // 7,200 s gives "2小时前" and 5,400 s gives "1小时前".
        long curTime = System.currentTimeMillis();
        long elapsedSeconds = (curTime - time) / 1000;

        if (elapsedSeconds < 60 && elapsedSeconds >= 0) {
            return "刚刚";

        } else if (elapsedSeconds >= 60 && elapsedSeconds < 60 * 60) {
            long minutes = elapsedSeconds / 60;
            return minutes + "分钟前";

        } else if (elapsedSeconds >= 60 * 60 && elapsedSeconds < 60 * 60 * 24) {
            long hours = elapsedSeconds / 3600;
            return hours + "小时前";

        } else if (elapsedSeconds >= 60 * 60 * 24 && elapsedSeconds < 60 * 60 * 24 * 30) {
            long days = elapsedSeconds / 3600 / 24;
            return days + "天前";

        } else if (elapsedSeconds >= 60 * 60 * 24 * 30 && elapsedSeconds < 60 * 60 * 24 * 30 * 12) {
            // A month is counted as 30 days and a year (below) as 12 such months, or 360 days, so
            // 40 days elapsed gives "1个月前".
            long months = elapsedSeconds / 3600 / 24 / 30;
            return months + "个月前";

        } else if (elapsedSeconds >= 60 * 60 * 24 * 30 * 12) {
            long years = elapsedSeconds / 3600 / 24 / 30 / 12;
            return years + "年前";
        }
        // Only reached for negative elapsed time, meaning a timestamp in the future, which is
        // labelled like a very recent one.
        return "刚刚";
    }

    public String getTimeString(Date dt, String format) {
        try {
            // Any failure, such as a null date or an invalid pattern, is caught and turned into
            // "".
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(dt);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compares the timestamp with now by calendar fields in the default time zone: same day gives
     * "刚刚" or HH:mm, yesterday gives "昨天", and every other case gives yyyy/M/d. The clock suffix
     * is appended only to the last two kinds of result.
     */
    public String getTimeStringAutoShort2(long strTime, boolean isShortFormat) {
        Date time = new Date(strTime);
        String result = "";

        try {
            GregorianCalendar nowTime = new GregorianCalendar();
            nowTime.setTime(new Date());
            int currYear = nowTime.get(Calendar.YEAR);
            int currMonth = nowTime.get(Calendar.MONTH) + 1;
            int currDay = nowTime.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar timeCalendar = new GregorianCalendar();
            timeCalendar.setTime(time);

            int year = timeCalendar.get(Calendar.YEAR);
            int month = timeCalendar.get(Calendar.MONTH) + 1;
            int day = timeCalendar.get(Calendar.DAY_OF_MONTH);

            // Only filled when isShortFormat is true, so "昨天" and the date form get " HH:mm"
            // appended only then.
            String clockSuffix = "";
            if (isShortFormat) {
                clockSuffix = " " + getTimeString(time, "HH:mm");
            }
            if (currYear == year) {
                String week;
                long elapsedMillis = nowTime.getTimeInMillis() - timeCalendar.getTimeInMillis();
                // A same-day time less than 60,000 ms old, or any later same-day time since
                // elapsedMillis is then negative, gives "刚刚".
                if (currMonth == month && currDay == day) {
                    if (elapsedMillis < 60000) {
                        return "刚刚";
                    } else {
                        return getTimeString(time, "HH:mm");
                    }
                }
                // Both calendars start at the current instant and step back one and two calendar
                // days, so month and day rollovers are handled by GregorianCalendar.
                GregorianCalendar yesterday = new GregorianCalendar();
                yesterday.add(Calendar.DAY_OF_MONTH, -1);
                GregorianCalendar dayBeforeYesterday = new GregorianCalendar();
                dayBeforeYesterday.add(Calendar.DAY_OF_MONTH, -2);

                // Only month and day are compared here because the years already match; a
                // timestamp from the last day of the previous year therefore skips this check and
                // gets the yyyy/M/d form.
                if (month == (yesterday.get(Calendar.MONTH) + 1) && day == yesterday.get(Calendar.DAY_OF_MONTH)) {
                    return "昨天" + clockSuffix;
                } else if (month == (dayBeforeYesterday.get(Calendar.MONTH) + 1) && day == dayBeforeYesterday.get(Calendar.DAY_OF_MONTH)) {
                    return getTimeString(time, "yyyy/M/d") + clockSuffix;
                } else if (elapsedMillis / 1000 / 60 / 60 < 168) {
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                    switch (timeCalendar.get(Calendar.DAY_OF_WEEK)) {
                        case 1:
                            week = "星期日";
                            break;
                        case 2:
                            week = "星期一";
                            break;
                        case 3:
                            week = "星期二";
                            break;
                        case 4:
                            week = "星期三";
                            break;
                        case 5:
                            week = "星期四";
                            break;
                        case 6:
                            week = "星期五";
                            break;
                        case 7:
                            week = "星期六";
                            break;
                        default:
                            week = "";
                            break;
                    }
                    return getTimeString(time, "yyyy/M/d") + clockSuffix;
                } else {
                    return getTimeString(time, "yyyy/M/d") + clockSuffix;
                }
            } else {
                return getTimeString(time, "yyyy/M/d") + clockSuffix;
            }
        } catch (Exception oex) {
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + oex.getMessage() + " 【NO】");
        }

        // Only reached after an exception, and then returns the empty string.
        return result;
    }

    /**
     * 格式化
     *
     * @param time   时间值(默认为毫秒)
     * @param format 时间格式
     */
    private String format(Object time, SimpleDateFormat format) {
        // A String is read as epoch milliseconds, so "1000" formats one second after the epoch.
        // Empty text, a Long at or below zero, or any other type (an Integer included) all format
        // the epoch itself.
        String date = "";
        if (time instanceof String) { // 判断对应的时间参数,并进行对应的操作
            String timeText = (String) time;
            if (TextUtils.isEmpty(timeText))
                date = format.format(new Date(0));
            else
                date = format.format(new Date(Long.parseLong(timeText)));
        } else if (time instanceof Long) {
            long millis = (Long) time;
            if (millis <= 0)
                date = format.format(new Date(0));
            else
                date = format.format(new Date(millis));
        } else
            date = format.format(new Date(0));
        return date;
    }

    /**
     * 解析
     *
     * @param date 日期
     */
    public long parse(Date date) {
        return date.getTime();
    }

    /**
     * 解析
     *
     * @param date   日期字符串
     * @param format 时间格式
     */
    private long parse(String date, SimpleDateFormat format) {
        // Returns 0 both for empty input and on ParseException, so callers cannot tell either case
        // apart from a real epoch result.
        if (TextUtils.isEmpty(date))
            return 0;

        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * dateStr must be epoch milliseconds as decimal text, and empty input returns null. Days are
     * compared only by day-of-month number in the default zone, together with 24 h and 48 h
     * windows.
     */
    public String formatWeChatTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        long time = Long.parseLong(dateStr);
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        String day = simpleDateFormat.format(time);
        String today = simpleDateFormat.format(currentTime);
        //一天的毫秒数
        long oneDay = 1000 * 60 * 60 * 24;
        //两天的毫秒数
        long twoDay = 1000 * 60 * 60 * 48;
        //计算message的时间与现在的时间间隔
        long offTime = currentTime - time;

        // Example: a message from 30 minutes ago on the same day-of-month shows HH:mm.
        if (offTime < oneDay && Integer.parseInt(today) == Integer.parseInt(day)) {
            return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(dateStr)));
        } else if (offTime < twoDay && Integer.parseInt(today) == Integer.parseInt(day) + 1) {
            return "昨天";
        } else {
            return new SimpleDateFormat("MM-dd").format(new Date(Long.parseLong(dateStr)));
        }
    }

    public static String getQuestionCount(int qcount) {
        return String.format("共%1$s道题", qcount);
    }

    /**
     * Seconds are shown as MM:SS below one hour, so 125 gives "02:05", and as HH:MM:SS from there
     * on, so 3,725 gives "01:02:05". Zero or negative input gives "00:00".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // 100 hours or more, meaning 360,000 s and up, is capped at a fixed display.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":"
                        + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; larger or negative values are printed as they are.
     */
    private static String unitFormat(long time) {
        String retStr = null;
        if (time >= 0 && time < 10) {
            retStr = "0" + Long.toString(time);
        } else {
            retStr = "" + time;
        }
        return retStr;
    }

    /**
     * Returns null for empty input or when parsing fails. An empty pattern falls back to the
     * FORMAT_12 layout, and Locale.US keeps month and day names independent of the device
     * language.
     */
    public static Date str2Date(String str, String formatStr) {
        if (str == null || str.length() == 0) {
            return null;
        }
        if (formatStr == null || formatStr.length() == 0) {
            formatStr = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.US);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * True only when the current instant is strictly between the two fixed instants, which are
     * parsed in the default time zone.
     */
    public static boolean isSpringData() {
        String springFestivalTime = "2020-01-17 00:00:00";
        String lantern = "2020-02-08 23:59:59";

        // 当前时间
        Date curDate = new Date();
        // 时间段的开始
        Date start = str2Date(springFestivalTime, FORMAT_12);
        // 时间段的结束
        Date end = str2Date(lantern, FORMAT_12);

        if (curDate.after(start) && curDate.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 时间戳转换为日期
     *
     * @param time 时间值(秒)
     */
    public static Date stampToDate(long time) {
        // Converts seconds to milliseconds, so 1,700 becomes 1,700,000 ms.
        long millisecond = time * 1000;
        return new Date(millisecond);
    }

    /**
     * 两个时间的差值是否大于300
     *
     * @param dateTime 起始时间
     * @param nowDate  当前时间
     */
    public static boolean compareDate(Long dateTime, Long nowDate) {
        // Strictly greater than 300, in whatever unit both arguments share; null arguments fail on
        // unboxing.
        long d = nowDate - dateTime;
        if (d > 300) {
            return true;
        }
        return false;
    }

    /**
     * Because the 'Z' is literal, the text is read as local time and printed unchanged, only with
     * slashes in place of dashes and the T removed.
     */
    private void printSampleUtcTime() {
        String utcText = "2020-05-09T09:59:28Z";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date date = sdf.parse(utcText);
            String formatted = format.format(date);
            System.out.println(formatted);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将Calendar类型的时间转换成Long类型
     */
    private long getLongTime(Calendar cal) {
        // A null calendar maps to 0 rather than throwing.
        if (cal == null) {
            return 0L;
        }
        return cal.getTimeInMillis();
    }

    /**
     * 将String类型的时间转换成Calendar
     *
     * @param str    要被转换的时间
     * @param format 参考格式。比如：yyyy-MM-dd
     */
    public static Calendar getCalendar(String str, String format) {
        // Returns null for empty text or a ParseException, otherwise a default-zone Calendar set
        // to the parsed instant.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Calendar lastTime = Calendar.getInstance();
        try {
            lastTime.setTime(formatter.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return lastTime;
    }

    public String formatLiveCouseTime(String ts) {
        // ts holds epoch seconds. Texts that isEmpty rejects, such as "null" or "--", give "",
        // while other non-numeric text throws.
        if (isEmpty(ts)) return "";
        long time = Long.valueOf(ts);
        return new SimpleDateFormat(FORMAT_4).format(new Date(time * 1000));
    }

    /**
     * The current local time as a 14-digit string, for example yyyyMMddHHmmss without separators.
     */
    public static String getPayRequestTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_5);
        Date now = new Date(System.currentTimeMillis());
        return sdf.format(now);
    }

    /**
     * Treats null, "", any casing of "null", "--" and text made only of spaces, tabs, CR or LF as
     * empty.
     */
    public static boolean isEmpty(String value) {
        if (value == null || "".equals(value) || "null".equalsIgnoreCase(value) || "--".equals(value)) {
            return true;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * ts is in seconds and leftover seconds are dropped, so 90,061 gives "01天01时01分". Days gain
     * digits beyond two without being cut.
     */
    public static String timeToDayHours(long ts) {
        long intDay = ts / 86400;
        long intHour = (ts % 86400) / 3600;
        long intMinute = (ts % 3600) / 60;
        String dayStr = "" + intDay;
        String hourStr = "" + intHour;
        String minuteStr = "" + intMinute;
        if (intHour < 10) {
            hourStr = "0" + intHour;
        }
        if (intMinute < 10) {
            minuteStr = "0" + intMinute;
        }
        if (intDay < 10) {
            dayStr = "0" + intDay;
        }
        return dayStr + "天" + hourStr + "时" + minuteStr + "分";
    }

    /**
     * 格式化时间元素
     *
     * @param ms 毫秒数
     */
    public static String formatTime(Long ms) {
        // Breaks ms into units by repeated subtraction. Hour, minute and second print unpadded
        // when positive and as "00" when zero, and the day part appears only when positive. For
        // example 3,723,450 ms gives "1:2:3.4" and 0 gives "00:00:00.0".
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + ":");
        }
        if (hour > 0) {
            sb.append(hour + ":");
        } else {
            sb.append("00:");
        }
        if (minute > 0) {
            sb.append(minute + ":");
        } else {
            sb.append("00:");
        }
        if (second > 0) {
            sb.append(second + ".");
        } else {
            sb.append("00.");
        }
        if (milliSecond > 0) {
            // Only the tenths digit of the leftover milliseconds is kept.
            sb.append(milliSecond / 100);
        } else {
            sb.append("0");
        }
        return sb.toString();
    }
}
