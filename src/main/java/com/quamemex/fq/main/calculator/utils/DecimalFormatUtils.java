/*
 * Formats a double as text with a fixed number of decimals. The value is first rounded through
 * MathExtendUtils.round to newScale places, then printed with a pattern that pads to exactly that
 * many decimals and keeps at least one integer digit.
 */
package com.quamemex.fq.main.calculator.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtils {
    private static String formatStr0 = "#0";
    private static String formatStr1 = "#0.0";
    private static String formatStr2 = "#0.00";
    private static String formatStr3 = "#0.000";
    private static String formatStr4 = "#0.0000";
    private static String formatStr5 = "#0.00000";
    private static String formatStr6 = "#0.000000";
    private static String formatStr7 = "#0.0000000";
    private static String formatStr8 = "#0.00000000";
    private static String formatStr9 = "#0.000000000";
    private static String formatStr10 = "#0.0000000000";

    public static String DoubleFormat(double f, int newScale){
        DecimalFormat df = new DecimalFormat();

        // This test stands apart from the else-if chain; for 0 none of the later branches match,
        // so the "#0" pattern stays. For a newScale outside 0 to 10 no pattern is applied and the
        // default DecimalFormat pattern is used.
        if (newScale == 0){
            df.applyPattern(formatStr0);
        }

        if (newScale == 1){
            df.applyPattern(formatStr1);
        } else if (newScale == 2){
            df.applyPattern(formatStr2);
        } else if (newScale == 3){
            df.applyPattern(formatStr3);
        } else if (newScale == 4){
            df.applyPattern(formatStr4);
        } else if (newScale == 5){
            df.applyPattern(formatStr5);
        } else if (newScale == 6){
            df.applyPattern(formatStr6);
        } else if (newScale == 7){
            df.applyPattern(formatStr7);
        } else if (newScale == 8){
            df.applyPattern(formatStr8);
        } else if (newScale == 9){
            df.applyPattern(formatStr9);
        } else if (newScale == 10){
            df.applyPattern(formatStr10);
        }

        // For example 1.5 at scale 2 prints as "1.50" and 0.25 at scale 2 as "0.25"; the decimal
        // separator follows the default locale.
        return df.format(MathExtendUtils.round(f, newScale));
    }
}
