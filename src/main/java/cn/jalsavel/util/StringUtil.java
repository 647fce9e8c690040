/*
 * Static helpers that turn loosely typed values into strings, numbers and booleans, format and
 * parse dates, build local ids, strip HTML tags and pick short relative labels for dates. The
 * methods share no state. Each date method builds its own SimpleDateFormat on every call, and the
 * relative-date checks compare "yyyy-MM-dd" strings against the current clock in the default time
 * zone. The numeric and date parsers log failures through KSUtil.printError and return null
 * instead of throwing.
 */
package cn.jalsavel.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串通用判断类
 */
public class StringUtil{

	/**
	 * 是否为空
	 */
	public static boolean isEmpty(String text){
		return (text == null) || (text.length() == 0);
	}

	/**
	 * 是否不为空
	 */
	public static boolean isNotEmpty(String text){
		return isEmpty(text) == false;
	}

	/**
	 * 转成字符串
	 */
	public static String getString(Object value){
		if (value == null) {
			return "";
		}
		return value.toString();
	}

	/**
	 * 获取提示信息(不定参数)
	 */
	public static String getPromptingString(String pattern, String... args){
		// Each index replaces all of its occurrences, so "{0} of {1}" with "3" and "5" gives "3 of
		// 5". A placeholder whose index is past the end of args, such as "{2}" with two args,
		// stays as it is.
		for (int i = 0; i < args.length; i++) {
			if (pattern.contains("{" + i + "}")) {
				String arg = getString(args[i]);
				// Placeholders are numbered from zero, so "{0}" takes the first argument. A null
				// argument becomes an empty string. The argument text is quoted for the regex
				// replacement, so a "$" or "\" in it is taken as a literal.
				pattern = pattern.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(arg));
			}
		}
		return pattern;
	}

	/**
	 * 转成Long
	 */
	public static Long getLong(Object value){
		// Null and "" give null. Surrounding whitespace is trimmed. Text such as "12a" or "1.5"
		// fails to parse, so its stack trace is logged and null is returned.
		String text = getString(value);
		if (isEmpty(text)) {
			return null;
		}
		Long result = null;
		try {
			result = Long.parseLong(text.trim());
		}
		catch (Exception e) {
			KSUtil.printError(Log.getStackTraceString(e));
		}
		return result;
	}

	/**
	 * 转成Integer
	 */
	public static Integer getInteger(Object value){
		// Works like getLong, but a value outside int range, such as "3000000000", also fails and
		// gives null.
		String text = getString(value);
		if (isEmpty(text)) {
			return null;
		}
		Integer result = null;
		try {
			result = Integer.parseInt(text.trim());
		}
		catch (Exception e) {
			KSUtil.printError(Log.getStackTraceString(e));
		}
		return result;
	}

	/**
	 * 转成Boolean
	 */
	public static Boolean getBoolean(Object value){
		// Order matters: a Boolean is returned as is, and a Number is true when its truncated int
		// value is nonzero, so 0.5 gives false. Null, "" and "null" in any case give null.
		if ((value instanceof Boolean)) {
			return (Boolean) value;
		}
		if ((value instanceof Number)) {
			return ((Number) value).intValue() != 0;
		}
		if ((value == null) || ("".equals(value.toString())) || (value.toString().equalsIgnoreCase("null"))) {
			return null;
		}
		// Boolean.valueOf(String) returns true only for "true" in any case, so a string such as
		// "yes" or "1" gives false.
		try {
			return Boolean.valueOf(value.toString());
		}
		catch (Exception e) {}
		return value.toString().trim().length() > 0;
	}

	/**
	 * 获取当前时间
	 */
	public static String getCurTime(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
		return format.format(new Date());
	}

	/**
	 * 获取本地ID
	 */
	public static String newLocalId(){
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmssSSS", Locale.CHINESE);
		String time = format.format(new Date());
		// Math.random() is in [0,1), so the suffix is 1000 to 9999 and the id is 13 time digits
		// plus 4 random digits. Two ids made in the same millisecond differ only if their suffixes
		// differ.
		int suffix = (int) (1000.0D + Math.random() * 9000.0D);
		return time + suffix;
	}

	/**
	 * 是否相等
	 */
	public static boolean isEqualsInt(Integer value, int expected){
		// A null value counts as 0, so isEqualsInt(null, 0) is true.
		return (value == null ? 0 : value.intValue()) == expected;
	}

	/**
	 * 获取当前日期
	 */
	public static String getCurrentDate(){
		return getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 转成字符串格式化
	 */
	public static String getDateStr(Date date){
		return getDateStr(date, "yyyy-MM-dd HH:mm:ss");
	}
	
	public static String getDateStr(Date date, String pattern){
		if (date == null) {
			return "";
		}
		// An invalid pattern makes the SimpleDateFormat constructor throw
		// IllegalArgumentException.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINESE);
		return format.format(date);
	}

	/**
	 * String转Date
	 */
	public static Date stringToDateAndTime(String text){
		if (isEmpty(text)) {
			return null;
		}
		Date date = null;
		try {
			// DateFormat.parse(String) reads from the start of the text and ignores anything after
			// a full match. Text that doesn't fit the pattern is logged, and null is returned.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).parse(text);
		}
		catch (Exception e) {
			KSUtil.printError(Log.getStackTraceString(e));
		}
		return date;
	}

	/**
	 * 获取对话上显示的时间
	 */
	public static String getDialogTimeStr(Date date){
		if (date == null) {
			return "";
		}
		// Days are compared by calendar fields, not by elapsed time, so 23:59 yesterday shows as
		// "昨天" even when only a minute has passed.
		Calendar now = Calendar.getInstance();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Any date in a different year, past or future, shows only the year followed by "年".
		int currentYear = now.get(Calendar.YEAR);
		if (currentYear != calendar.get(Calendar.YEAR)) {
			return getDateStr(date, "yyyy") + "年";
		}
		// Within the same year, 0 means today and 1 means yesterday. Other values, including
		// negative ones for future dates, show month and day.
		int daysAgo = now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
		// The year check comes first, so Dec 31 seen on Jan 1 shows the year, not "昨天".
		switch (daysAgo) {
		case 0:
			return getDateStr(date, "HH:mm");
		case 1:
			return "昨天 " + getDateStr(date, "HH:mm");
		}
		return getDateStr(date, "MM-dd");
	}
	
	/**
	 * 去掉HTML标签
	 */
	public static String Html2Text(String html){
		// Any exception, such as the NullPointerException that Pattern.matcher throws for null
		// html, is swallowed, and "" is returned.
		String text = "";
		try
		{
			// Script blocks and style blocks are removed together with their contents, before any
			// other tags are stripped.
			Pattern pattern = Pattern.compile(
			"<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(html);
			text = matcher.replaceAll("");
			pattern = Pattern.compile("<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>", Pattern.CASE_INSENSITIVE);
			matcher = pattern.matcher(text);
			text = matcher.replaceAll("");
			// This removes simple opening tags with quoted attributes and all closing tags. The
			// next pass removes any remaining complete tag, and the pass after it cuts an unclosed
			// fragment, so "x <br" becomes "x ".
			text = text.replaceAll("(?ims)<\\w*(\\s*\\w+\\=\"[^\"]*\")*/?>|</\\w+>", "");
			pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
			matcher = pattern.matcher(text);
			text = matcher.replaceAll("");
			pattern = Pattern.compile("<[^>]+", Pattern.CASE_INSENSITIVE);
			matcher = pattern.matcher(text);
			text = matcher.replaceAll("");
			// No entity other than &nbsp; is decoded, so "&amp;" stays as it is.
			text = text.replaceAll("&nbsp;", " ");
		}
		catch (Exception e) {}
		
		return text;
	}

	/**
	 * 按规则获取日期显示文字
	 */
	public static String getDateStringByRule(Date date){
		String text = null;
		// The checks run from the nearest day outward: today gives "HH:mm", yesterday gives "昨天",
		// 2 to 7 days back gives the weekday, and anything else, future dates included, gives the
		// full date. The date must be non-null.
		if (isToDay(date))
			text = new SimpleDateFormat("HH:mm", Locale.CHINESE).format(date);
		else if (isYesterday(date))
			text = "昨天";
		else if (isBetweenTowDayAndFiveDayBefore(date))
			text = getWeekOfDate(date);
		else {
			text = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(date);
		}
		return text;
	}

	/**
	 * 是否是当天
	 */
	public static boolean isToDay(Date date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		return format.format(date).equals(format.format(new Date()));
	}

	/**
	 * 是否是昨天
	 */
	public static boolean isYesterday(Date date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		Calendar calendar = Calendar.getInstance();
		// add() rolls across month and year boundaries.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return format.format(date).equals(format.format(calendar.getTime()));
	}

	/**
	 * 是否在2天前到7天前之间
	 */
	public static boolean isBetweenTowDayAndFiveDayBefore(Date date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		// The second add moves 5 more days back, to 7 days ago. The zero-padded "yyyy-MM-dd"
		// strings sort like dates, and both ends are inclusive, so on the 10th the range is the
		// 3rd to the 8th.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -2);
		Date twoDaysAgo = calendar.getTime();
		calendar.add(Calendar.DAY_OF_MONTH, -5);
		Date sevenDaysAgo = calendar.getTime();
		String latestDay = format.format(twoDaysAgo);
		String earliestDay = format.format(sevenDaysAgo);
		String day = format.format(date);
		return (latestDay.compareTo(day) >= 0) && (earliestDay.compareTo(day) <= 0);
	}

	/**
	 * 是否是之前的14天
	 */
	public static boolean isBetweenTowWeeks(Date date){
		if (date == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		Calendar calendar = Calendar.getInstance();
		// Only a lower bound is checked, 14 days back and inclusive, so future dates also return
		// true.
		calendar.add(Calendar.DAY_OF_MONTH, -14);
		String firstDay = format.format(calendar.getTime());
		String day = format.format(date);
		return firstDay.compareTo(day) <= 0;
	}

	/**
	 * 获取日期对应的星期
	 */
	public static String getWeekOfDate(Date date){
		String[] weekDays = {
			"周日", "周一", "周二", "周三", "周四", "周五", "周六"
		};
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 indexes the array with Sunday at
		// position 0.
		int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// DAY_OF_WEEK runs from 1 to 7, so the index runs from 0 to 6. The guard only clamps
		// values below zero.
		if (dayIndex < 0) {
			dayIndex = 0;
		}
		return weekDays[dayIndex];
	}
	
	/**
	 * 是否为Null
	 */
	public static boolean isNull(Object object) {
		return (object == null);
	}
}
