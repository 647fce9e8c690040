/*
 * Provides two restartable stopwatches and date-formatting helpers. ElapsedTick measures with the
 * monotonic nanosecond clock and ElapsedTime with the wall-clock millisecond clock. Both use -1 as
 * the not-started marker and assert that they are started before reporting elapsed time. The
 * format functions build a fresh SimpleDateFormat per call in the default locale.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtil {
	public static final String DEFAULT_TIME_FMT = "yyyy-MM-dd HH:mm:ss";

	public static class ElapsedTick {
		private long mStartNanoTicks;

		public ElapsedTick() {
			mStartNanoTicks = -1;
		}

		public long elapsedMilliseconds() {
			AssertEx.logic(isStarted());
			// TimeUnit.convert truncates, so 1,999,999,999 ns reports 1999 ms here and 1 from
			// elapsedSeconds.
			return TimeUnit.MILLISECONDS.convert(System.nanoTime() - mStartNanoTicks, TimeUnit.NANOSECONDS);
		}

		public long elapsedSeconds() {
			AssertEx.logic(isStarted());
			return TimeUnit.SECONDS.convert(System.nanoTime() - mStartNanoTicks, TimeUnit.NANOSECONDS);
		}

		public boolean isStarted() {
			return (mStartNanoTicks >= 0);
		}

		public void start() {
			mStartNanoTicks = System.nanoTime();
		}

		public void stop() {
			mStartNanoTicks = -1;
		}
	}

	/**
	 * Based on System.currentTimeMillis, so unlike ElapsedTick its readings follow changes to the
	 * system clock.
	 */
	public static class ElapsedTime {
		private long mStartMillis;

		public ElapsedTime() {
			mStartMillis = -1;
		}

		public long elapsedDays() {
			AssertEx.logic(isStarted());
			return TimeUnit.DAYS.convert(System.currentTimeMillis() - mStartMillis, TimeUnit.MILLISECONDS);
		}

		public long elapsedHour() {
			AssertEx.logic(isStarted());
			return TimeUnit.HOURS.convert(System.currentTimeMillis() - mStartMillis, TimeUnit.MILLISECONDS);
		}

		public long elapsedMilliseconds() {
			AssertEx.logic(isStarted());
			return System.currentTimeMillis() - mStartMillis;
		}

		public long elapsedMinutes() {
			AssertEx.logic(isStarted());
			return TimeUnit.MINUTES.convert(System.currentTimeMillis() - mStartMillis, TimeUnit.MILLISECONDS);
		}

		public long elapsedSeconds() {
			AssertEx.logic(isStarted());
			return TimeUnit.SECONDS.convert(System.currentTimeMillis() - mStartMillis, TimeUnit.MILLISECONDS);
		}

		public boolean isStarted() {
			return (mStartMillis >= 0);
		}

		public void start() {
			start(System.currentTimeMillis());
		}

		public void start(long time) {
			// Only positive epoch times are accepted; isStarted treats any value of at least zero
			// as started and -1 as stopped.
			AssertEx.logic(time > 0);
			mStartMillis = time;
		}

		public void stop() {
			mStartMillis = -1;
		}
	}

	public static String formatCurrentTick(String fmt) {
		return formatTick(System.currentTimeMillis(), fmt);
	}

	@Deprecated
	public static String formatDuration(long duration, String fmt) {
		// Subtracting the raw zone offset cancels the offset SimpleDateFormat applies, so a
		// duration renders as a clock reading: 90,000 ms with "HH:mm:ss" gives "00:01:30".
		long tick = duration - TimeZone.getDefault().getRawOffset();
		return formatTick(tick, fmt);
	}

	public static String formatTick(long tick, String fmt) {
		AssertEx.logic(StrUtil.isValidStr(fmt));
		// A new formatter per call means no formatter instance is shared between threads.
		final SimpleDateFormat format = new SimpleDateFormat(fmt, Locale.getDefault());
		return format.format(new Date(tick));
	}
}
