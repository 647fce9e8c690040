package com.quamemex.fq.main.calculator.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic on doubles through BigDecimal, so that 0.1 + 0.2 gives 0.3 and 1.005 rounds to 1.01.
 * NaN and infinite operands fall back to plain double arithmetic.
 */
public class MathExtendUtils {
    /** Decimal places kept by divide. */
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        if (!isFinite(v1) || !isFinite(v2)) return v1 + v2;
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        if (!isFinite(v1) || !isFinite(v2)) return v1 - v2;
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        if (!isFinite(v1) || !isFinite(v2)) return v1 * v2;
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    /**
     * Kept to 10 decimals, rounded half up. A zero divisor gives the double result (infinity or NaN),
     * which the callers check for.
     */
    public static double divide(double v1, double v2) {
        // The zero test must come first, because BigDecimal.divide throws ArithmeticException on a
        // zero divisor.
        if (v2 == 0 || !isFinite(v1) || !isFinite(v2)) return v1 / v2;
        // For example divide(1, 3) gives 0.3333333333.
        return decimal(v1).divide(decimal(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /** Rounds half up to scale decimal places. */
    public static double round(double v, int scale) {
        if (!isFinite(v)) return v;
        // A negative scale is treated as 0. round(2.345, 2) gives 2.35, where the binary value
        // 2.34499… would give 2.34.
        return decimal(v).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(double v) {
        // Double.toString gives the shortest decimal that reads back as v, so 0.1 becomes exactly
        // 0.1 rather than its binary expansion.
        return new BigDecimal(Double.toString(v));
    }

    private static boolean isFinite(double v) {
        return !Double.isNaN(v) && !Double.isInfinite(v);
    }
}
