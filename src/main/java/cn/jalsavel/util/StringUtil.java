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
	public static boolean isEmpty(String paramString){
		return (paramString == null) || (paramString.length() == 0);
	}

	/**
	 * 是否不为空
	 */
	public static boolean isNotEmpty(String paramString){
		return isEmpty(paramString) == false;
	}

	/**
	 * 转成字符串
	 */
	public static String getString(Object paramObject){
		if (paramObject == null) {
			return "";
		}
		return paramObject.toString();
	}

	/**
	 * 获取提示信息(不定参数)
	 */
	public static String getPromptingString(String paramString, String... paramArray){
		for (int i = 0; i < paramArray.length; i++) {
			// The pattern is scanned only when "{i}" occurs in it, so surplus arguments change
			// nothing.
			if (paramString.contains(new String("{") + i + new String("}"))) {
				String str = getString(paramArray[i]);
				// Placeholders are numbered from zero, so "{0}" takes the first argument. A null
				// argument becomes an empty string. The argument text is quoted for the regex
				// replacement, so a "$" or "\" in it is taken as a literal.
				paramString = paramString.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(str));
			}
		}
		return paramString;
	}

	/**
	 * 转成Long
	 */
	public static Long getLong(Object paramObject){
		String str = getString(paramObject);
		if (isEmpty(str)) {
			return null;
		}
		Long localLong = null;
		try {
			// The text is trimmed before parsing, so " 42 " gives 42. Text that does not parse is
			// logged and gives null, the same result as empty input.
			localLong = Long.valueOf(Long.parseLong(str.trim()));
		}
		catch (Exception localException) {
			KSUtil.printError(Log.getStackTraceString(localException));
		}
		return localLong;
	}

	/**
	 * 转成Integer
	 */
	public static Integer getInteger(Object paramObject){
		String str = getString(paramObject);
		if (isEmpty(str)) {
			return null;
		}
		Integer localInteger = null;
		try {
			localInteger = Integer.valueOf(Integer.parseInt(str.trim()));
		}
		catch (Exception localException) {
			KSUtil.printError(Log.getStackTraceString(localException));
		}
		return localInteger;
	}

	/**
	 * 转成Boolean
	 */
	public static Boolean getBoolean(Object paramObject){
		if ((paramObject instanceof Boolean)) {
			return (Boolean) paramObject;
		}
		if ((paramObject instanceof Number)) {
			// Any nonzero number counts as true, after truncation to int, so 0.5 gives false.
			return Boolean.valueOf(((Number) paramObject).intValue() != 0);
		}
		// A null, an empty string and the literal text "null" in any case all give null, not
		// false.
		if ((paramObject == null) || ("".equals(paramObject.toString())) || (paramObject.toString().equalsIgnoreCase("null"))) {
			return null;
		}
		try {
			// Boolean.valueOf(String) does not throw: "true" in any case gives TRUE and any other
			// text gives FALSE, so the fallback below is not reached for a non-null argument.
			return Boolean.valueOf(paramObject.toString());
		}
		catch (Exception localException) {}
		return Boolean.valueOf(paramObject.toString().trim().length() > 0);
	}

	/**
	 * 获取当前时间
	 */
	public static String getCurTime(){
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
		return localSimpleDateFormat.format(new Date());
	}

	/**
	 * 获取本地ID
	 */
	public static String newLocalId(){
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("MMddHHmmssSSS", Locale.CHINESE);
		String str = localSimpleDateFormat.format(new Date());
		// The suffix is a random number from 1000 to 9999, always four digits. The result is 17
		// characters long, for example "0315142233123" followed by "4821". The year is not part of
		// it.
		int num = (int) (1000.0D + Math.random() * 9000.0D);
		return str + num;
	}

	/**
	 * 是否相等
	 */
	public static boolean isEqualsInt(Integer paramInteger, int paramInt){
		return Integer.valueOf(paramInteger == null ? 0 : paramInteger.intValue()).intValue() == paramInt;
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
	public static String getDateStr(Date paramDate){
		return getDateStr(paramDate, "yyyy-MM-dd HH:mm:ss");
	}
	
	public static String getDateStr(Date paramDate, String paramString){
		if (paramDate == null) {
			return "";
		}
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(paramString, Locale.CHINESE);
		return localSimpleDateFormat.format(paramDate);
	}

	/**
	 * String转Date
	 */
	public static Date stringToDateAndTime(String paramString){
		if (isEmpty(paramString)) {
			return null;
		}
		Date localDate = null;
		try {
			localDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).parse(paramString);
		}
		catch (Exception localException) {
			KSUtil.printError(Log.getStackTraceString(localException));
		}
		return localDate;
	}

	/**
	 * 获取对话上显示的时间
	 */
	public static String getDialogTimeStr(Date paramDate){
		if (paramDate == null) {
			return "";
		}
		Calendar localCalendar1 = Calendar.getInstance();
		Calendar localCalendar2 = Calendar.getInstance();
		localCalendar2.setTime(paramDate);
		// Any date in a different year, past or future, shows only the year followed by "年".
		int i = localCalendar1.get(Calendar.YEAR);
		if (i != localCalendar2.get(Calendar.YEAR)) {
			return getDateStr(paramDate, "yyyy") + "年";
		}
		// Within the same year, 0 means today and 1 means yesterday. Other values, including
		// negative ones for future dates, show month and day.
		int j = localCalendar1.get(Calendar.DAY_OF_YEAR) - localCalendar2.get(Calendar.DAY_OF_YEAR);
		switch (j) {
		case 0:
			return getDateStr(paramDate, "HH:mm");
		case 1:
			return "昨天 " + getDateStr(paramDate, "HH:mm");
		}
		return getDateStr(paramDate, "MM-dd");
	}
	
	/**
	 * 去掉HTML标签
	 */
	public static String Html2Text(String paramString){
		String str = "";
		try
		{
			// Script blocks and style blocks are removed together with their contents, before any
			// other tags are stripped.
			Pattern localPattern = Pattern.compile(
			"<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>", Pattern.CASE_INSENSITIVE);
			Matcher localMatcher = localPattern.matcher(paramString);
			str = localMatcher.replaceAll("");
			localPattern = Pattern.compile("<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>", Pattern.CASE_INSENSITIVE);
			localMatcher = localPattern.matcher(str);
			str = localMatcher.replaceAll("");
			str = str.replaceAll("(?ims)<\\w*(\\s*\\w+\\=\"[^\"]*\")*/?>|</\\w+>", "");
			localPattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
			localMatcher = localPattern.matcher(str);
			str = localMatcher.replaceAll("");
			// This removes a trailing "<" fragment that has no closing ">".
			localPattern = Pattern.compile("<[^>]+", Pattern.CASE_INSENSITIVE);
			localMatcher = localPattern.matcher(str);
			str = localMatcher.replaceAll("");
			str = str.replaceAll("&nbsp;", " ");
		}
		catch (Exception localException) {}
		
		return str;
	}

	/**
	 * 按规则获取日期显示文字
	 */
	public static String getDateStringByRule(Date paramDate){
		String str = null;
		// A null date throws here, because isToDay formats its argument without checking for null.
		if (isToDay(paramDate))
			str = new SimpleDateFormat("HH:mm", Locale.CHINESE).format(paramDate);
		else if (isYesterday(paramDate))
			str = "昨天";
		else if (isBetweenTowDayAndFiveDayBefore(paramDate))
			str = getWeekOfDate(paramDate);
		else {
			str = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(paramDate);
		}
		return str;
	}

	/**
	 * 是否是当天
	 */
	public static boolean isToDay(Date paramDate){
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		return localSimpleDateFormat.format(paramDate).equals(localSimpleDateFormat.format(new Date()));
	}

	/**
	 * 是否是昨天
	 */
	public static boolean isYesterday(Date paramDate){
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		Calendar localCalendar = Calendar.getInstance();
		// add() rolls across month and year boundaries.
		localCalendar.add(Calendar.DAY_OF_MONTH, -1);
		return localSimpleDateFormat.format(paramDate).equals(localSimpleDateFormat.format(localCalendar.getTime()));
	}

	/**
	 * 是否在2天前到7天前之间
	 */
	public static boolean isBetweenTowDayAndFiveDayBefore(Date paramDate){
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		Calendar localCalendar = Calendar.getInstance();
		// The window runs from 2 days ago back to 7 days ago, inclusive, since 2 + 5 = 7. The
		// method name says five, but the code covers six days.
		localCalendar.add(Calendar.DAY_OF_MONTH, -2);
		Date localDate1 = localCalendar.getTime();
		localCalendar.add(Calendar.DAY_OF_MONTH, -5);
		Date localDate2 = localCalendar.getTime();
		String str1 = localSimpleDateFormat.format(localDate1);
		String str2 = localSimpleDateFormat.format(localDate2);
		String str3 = localSimpleDateFormat.format(paramDate);
		// The dates are compared as "yyyy-MM-dd" strings, which sort in date order because every
		// field is zero-padded.
		return (str1.compareTo(str3) >= 0) && (str2.compareTo(str3) <= 0);
	}

	/**
	 * 是否是之前的14天
	 */
	public static boolean isBetweenTowWeeks(Date paramDate){
		if (paramDate == null) {
			return false;
		}
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		Calendar localCalendar = Calendar.getInstance();
		// The comparison has no upper bound, so future dates also return true.
		localCalendar.add(Calendar.DAY_OF_MONTH, -14);
		String str1 = localSimpleDateFormat.format(localCalendar.getTime());
		String str2 = localSimpleDateFormat.format(paramDate);
		return str1.compareTo(str2) <= 0;
	}

	/**
	 * 获取日期对应的星期
	 */
	public static String getWeekOfDate(Date paramDate){
		String[] arrayOfString = {
			"周日", "周一", "周二", "周三", "周四", "周五", "周六"
		};
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTime(paramDate);
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 indexes the array with Sunday at
		// position 0.
		int i = localCalendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (i < 0) {
			i = 0;
		}
		return arrayOfString[i];
	}
	
	/**
	 * 是否为Null
	 */
	public static boolean isNull(Object object) {
		return (object == null);
	}
}
