/*
 * Static number helpers: rounding doubles to int, decimal-exact arithmetic through BigDecimal,
 * null-aware comparison, fixed-decimal strings, counts shown in units of 万 (10,000), and checks
 * for whether a string parses as a number.
 */
package com.welvoria.ll.git.base_logic.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 数字 工具类
 */
public class NumberUtils {
    /**
     * 四舍五入取整
     */
    public static int getInt(double d) {
        // new BigDecimal(d) keeps the exact binary value, and HALF_UP rounds ties away from zero:
        // 2.5 gives 3, -2.5 gives -3.
        BigDecimal bigDecimal = new BigDecimal(d);
        return Integer.parseInt(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }

    public static int doubleFormatInt(Double d) {
        // DecimalFormat rounds HALF_EVEN by default, so 2.5 gives 2 and 3.5 gives 4, unlike
        // getInt; a result outside int range makes parseInt throw.
        DecimalFormat format = new DecimalFormat("######0");
        return Integer.parseInt(format.format(d));
    }

    public static int ceilInt(double d) {
        return (int) Math.ceil(d);
    }

    /**
     * double 加减乘除
     */
    public static double add(double v1, double v2) {
        // Building each BigDecimal from Double.toString uses the shortest decimal text, so
        // add(0.1, 0.2) returns 0.3 instead of 0.30000000000000004; sub and mul work the same way.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    // 相减
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    // 相乘
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    // 相除，并且四舍五入：0，直接四舍五入为 int; 1.保留一位小数，四舍五入
    public static double div(double v1, double v2, int newScale) {
        // A negative scale returns 0 without dividing; div(10, 3, 1) gives 3.3, and a zero divisor
        // throws ArithmeticException.
        if (newScale < 0) return 0;
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Integer compareValue(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Returns -1, 0 or 1 from BigDecimal.compareTo, never null for two doubles.
        return compareValue(b1, b2);
    }

    /**
     * 最多保留两位小数，四舍五入
     */
    public static String toString(double doubleValue) {
        // Trailing zeros are dropped: 1.5 gives "1.5", 2.0 gives "2", 1.234 gives "1.23"; the
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.##");
        df.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
        return df.format(doubleValue);
    }

    public static String toStringTwo(double doubleValue) {
        // Always two decimals, e.g. 2 gives "2.00".
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
        return df.format(doubleValue);
    }

    /**
     * BigDecimal - first >;= ;< second
     * if first == null || second == null return null;
     */
    public static Integer compareValue(BigDecimal first, BigDecimal second) {
        if (first != null && second != null) {
            return first.compareTo(second);
        }

        return null;
    }

    /**
     * 保留一位小数，最多，万，单位
     */
    public static String formatWanNum(double count) {
        String wanCountStr = "0";
        // Counts below 10,000 are truncated to an integer; larger counts are divided by 10,000 and
        // shown whole when exact (30000 gives "3万") or with one decimal that is cut, not rounded
        // (12999 gives 1.2999, then "1.2万").
        if (count <= 0) wanCountStr = "0";
        else if (count < 10000) wanCountStr = ((int) count) + "";
        else {
            double v = count / 10000;
            if (v % 1 == 0) wanCountStr = ((int) v) + "万";
            else wanCountStr = String.format("%s%s", oneAfterPoint(v), "万");
        }

        return wanCountStr;
    }

    public static String formatWanNum(long count) {
        String wanCountStr = "0";
        if (count <= 0) wanCountStr = "0";
        else if (count < 10000) wanCountStr = count + "";
        else {
            // Dividing by 10000.0 keeps the fraction that integer division would lose; otherwise
            // the rules match the double version.
            double v = count / 10000.0;
            if (v % 1 == 0) wanCountStr = ((int) v) + "万";
            else wanCountStr = String.format("%s%s", oneAfterPoint(v), "万");
        }

        return wanCountStr;
    }

    private static double oneAfterPoint(double num) {
        // Shifts one place left, keeps the integer part of the text and shifts back: 2.57 becomes
        // 25.7, then 25, then 2.5.
        String value = num * 10 + "";

        return Double.parseDouble(value.split("\\.")[0]) / 10;
    }

    public static boolean canParseInt(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // Only one or more digits pass: "-1", "1.5" and "" all fail.
        Pattern pattern = Pattern.compile("\\d+");
        return pattern.matcher(str).matches();
    }

    public static boolean canParseDouble(String str) {
        try {
            // Accepts signs, decimals, exponents, "NaN" and "Infinity"; null throws inside valueOf
            // and yields false.
            Double.valueOf(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String keepTwoDecimal(String doubleOrInt) {
        if (canParseDouble(doubleOrInt))
            return keepTwoDecimal(Double.parseDouble(doubleOrInt));

        // Text that is not a number is returned unchanged.
        return doubleOrInt;
    }

    /**
     * 保留两位小数
     */
    public static String keepTwoDecimal(double value) {
        // Formats to four decimals, then cuts after the second, so 1.239 gives "1.23"; only
        // rounding past the fourth place can carry up, as 1.23999 formats as "1.2400" and gives
        // "1.24".
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        String str = decimalFormat.format(value);
        return str.substring(0, str.indexOf('.') + 3);
    }
}
