package com.quamemex.fq.question.service.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数字转换处理类, 提供 包含四舍五入的 数字保留小数位数
 * 金额格式化
 * 数字计算
 */
public class BigDecimalUtils {
    /**
     * 保留指定小数位, 四舍五入处理
     */
    public static double format(double number, int scale) {
        // Going through Double.toString keeps the decimal value, so 2.675 rounds to 2.68 at scale 2.
        BigDecimal numberBigDecimal = new BigDecimal(Double.toString(number));
        return format(numberBigDecimal, scale).doubleValue();
    }

    /**
     * 保留指定小数位, 四舍五入处理
     */
    public static BigDecimal format(BigDecimal number, int scale) {
        // Rounds half up, e.g. 1.235 at scale 2 gives 1.24; a negative scale rounds to tens,
        // hundreds and so on.
        return number.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * BigDecimal类型数字, 转换double并保留指定小数位, 四舍五入处理
     * @param dacimal 待处理数字, 类型为BigDecimal
     * @param scale 保留的小数位
     * @return 返回结果, 转换为double类型
     */
    public static double decimalToDouble(BigDecimal dacimal, int scale){
        // Goes through toString so the double parsed is the rounded decimal value.
        return Double.parseDouble(dacimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toString());
    }

    // 标准版对数字四舍五入保留位数方法
    public static Double formatRoundUp(double value,int dights){
        // Locale.ROOT keeps the dot as decimal separator, which Double.valueOf needs.
        NumberFormat nf = NumberFormat. getInstance(Locale.ROOT) ;
        nf.setRoundingMode(RoundingMode. HALF_UP) ;
        nf.setMinimumFractionDigits(dights) ;
        nf.setMaximumFractionDigits(dights) ;
        // 不分组, 否则 "1,234.50" 无法解析
        nf.setGroupingUsed(false) ;
        // Formatting the decimal value, as format(double, int) does, so 2.675 rounds to 2.68.
        String v = nf.format(new BigDecimal(Double.toString(value)));

        return Double.valueOf(v);
    }

    // 标准版对数字四舍五入保留位数方法
    public static BigDecimal formatRoundUp(BigDecimal value, int dights){
        NumberFormat nf = NumberFormat. getInstance(Locale.ROOT) ;
        nf.setRoundingMode(RoundingMode. HALF_UP) ;
        nf.setMinimumFractionDigits(dights) ;
        nf.setMaximumFractionDigits(dights) ;
        // 不分组, 否则 "1,234.50" 无法解析
        nf.setGroupingUsed(false) ;
        // Same locale rule as above: new BigDecimal needs a dot as decimal separator.
        String v = nf.format(value);

        return new BigDecimal(v);
    }

    /**
     * double类型数字转换成金额格式
     * 每三位加成员：","
     * 保留两位小数：4561324.23
     */
    public static String moneyFormat(double number) {
        // FLOOR truncates toward negative infinity, so 1.239 shows as 1.23 and -1.231 as -1.24;
        // trailing zeros are dropped, so 5.5 shows as 5.5.
        DecimalFormat decimalFormat = new DecimalFormat();
        //设置要保留的小数位数
        decimalFormat.setMaximumFractionDigits(2);
        //设置分组，比如千，百万等分组，每多少位分组一次，这里是每3位分为一组
        decimalFormat.setGroupingSize(3);
        //设置舍入方式
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(number);
    }

    /** 金额显示格式: 每三位加成员：","-保留两位小数：4561324.23 */
    public static String moneyFormat(BigDecimal number) {
        return moneyFormat(number.doubleValue());
    }

    /**
     * double 转换， 去掉后面的零
     * 如果小数点后面为“0”， 则去掉， 保留整数位
     * @param value double数据
     * @return String字符串
     */
    public static String doubleTrans(double value) {
        // True only for whole values, e.g. 3.0 gives "3" while 3.5 stays "3.5"; NaN fails the test
        // and prints as "NaN".
        if(Math.round(value) - value == 0) {
            return String.valueOf((long)value);
        }
        return String.valueOf(value);
    }

    /**
     * BigDecimal类型数字, 转换字符串, 去掉后面的零
     * 如果小数点后面为“0”， 则去掉， 保留整数位
     */
    public static String doubleTrans(BigDecimal value) {
        return doubleTrans(value.doubleValue());
    }

    /**
     * 在对浮点数读进行加减乘除运算的时候，如果直接使用系统提供的功能，在某些情况下会得不到想要的结果。
     * 这是由于这些语言提供的浮点数运算只是把数字的近似值保存了起来。
     *
     * @param v1
     *            被加数
     * @param v2
     *            加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so 0.1 + 0.2 is computed as exactly
        // 0.3.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return add(b1, b2).doubleValue();
    }

    public static BigDecimal add(BigDecimal b1, BigDecimal b2) {
        return b1.add(b2);
    }

    /**
     * 从一个数中减去另一个数
     *
     * @param v1
     *            被减数
     * @param v2
     *            减数
     * @return 两个参数的差
     */
    public static double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return subtract(b1, b2).doubleValue();
    }

    public static BigDecimal subtract(BigDecimal b1, BigDecimal b2) {
        return b1.subtract(b2);
    }

    /**
     * 两个数相乘
     *
     * @param v1
     *            第一个参数
     * @param v2
     *            第二个参数
     * @return 两个参数的积
     */
    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return multiply(b1, b2).doubleValue();
    }

    public static BigDecimal multiply(BigDecimal b1, BigDecimal b2) {
        return b1.multiply(b2);
    }

    public static double divide(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return divide(b1, b2).doubleValue();
    }

    public static BigDecimal divide(BigDecimal b1, BigDecimal b2) {
        // A zero divisor yields 0 instead of an ArithmeticException.
        if (b2.doubleValue() == 0) {
            return BigDecimal.ZERO;
        }
        // Result is always rounded to 2 decimals, e.g. 1 / 3 gives 0.33.
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divide(BigDecimal b1, BigDecimal b2, int scale) {
        if (b2.doubleValue() == 0) {
            return BigDecimal.ZERO;
        }
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * double 比较大小
     * @return v1>v2返回>0;v1=v2返回=0;v1<v2返回<0
     */
    public static int compare(double v1, double v2) {
        // Going through Double.toString makes 0.1 compare equal to the decimal 0.1; compareTo
        // ignores scale, so 2.0 equals 2.00.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return compare(b1, b2);
    }

    public static int compare(BigDecimal b1, BigDecimal b2) {
        return b1.compareTo(b2);
    }



    public static String format(BigDecimal number) {
        // Null input gives null rather than an exception.
        if (number == null) {
            return null;
        }
        // Always two decimals, e.g. 5 gives "5.00".
        return number.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
