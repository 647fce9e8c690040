/*
 * Turns a playback speed stored in hundredths into a display string with an X suffix, such as
 * 1.5X.
 */
package com.yunos.tvhelper.support.api;

public class CastUtils {

	public final static int FUN_VIEW_TYPE = 1;
	public final static int CTAL3_VIEW_TYPE = 2;
	
	public static String getFormatSpeedStr(int viewType, int speed) {
		double ratio = ((double) speed) / 100;
		// Multiples of 50 get one decimal: 150 gives 1.5X, while 125 takes the two-decimal branch
		// below and gives 1.25X.
		if (speed % 50 == 0) {
			return new StringBuilder().append(String.format("%.1f", ratio)).append("X").toString();
		}
		return new StringBuilder().append(String.format("%.2f", ratio)).append("X").toString();
	}

}
