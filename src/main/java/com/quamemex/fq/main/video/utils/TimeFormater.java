/*
 * Turns a millisecond duration into a clock string: hours appear only when nonzero, and minutes
 * and seconds are always two digits.
 */
package com.quamemex.fq.main.video.utils;

public class TimeFormater {

    /**
     * Seconds and minutes wrap at 60 but hours do not. For example, 3725000 ms gives 1 h, 2 min
     * and 5 s, printed as 01:02:05, and 65000 ms prints 01:05; hours of 10 or more are printed
     * without padding.
     */
    public static String formatMs(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        int second = (int) (ms / ss % 60);
        int minute = (int) (ms / mi % 60);
        int hour = (int) (ms / hh);

        StringBuilder stringBuilder = new StringBuilder("");
        if (hour > 9) {
            stringBuilder.append(hour).append(":");
        } else if (hour > 0) {
            stringBuilder.append("0").append(hour).append(":");
        }
        if (minute > 9) {
            stringBuilder.append(minute).append(":");
        } else if (minute > 0) {
            stringBuilder.append("0").append(minute).append(":");
        } else {
            stringBuilder.append("00").append(":");
        }
        if (second > 9) {
            stringBuilder.append(second);
        } else if (second > 0) {
            stringBuilder.append("0").append(second);
        } else {
            stringBuilder.append("00");
        }

        return stringBuilder.toString();
    }

}
