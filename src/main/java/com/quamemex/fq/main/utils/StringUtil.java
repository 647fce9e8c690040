/*
 * Static helpers that turn strings and numbers into display text. Most span builders wrap the
 * input in a new SpannableString and add one styling span over [start, end). Number helpers
 * truncate, round or pad values to two decimals, group them by locale, or shorten large counts.
 * Other helpers test, mask, split, join and hash strings. Money helpers chain: moneyValue and
 * moneyDeleteLineSpanText format through keepTwoShipment(double), which calls getDoubleString, and
 * then pass the text to a span builder. Resource lookups go through the application instances from
 * AppUtils and App.
 */
package com.quamemex.fq.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.widget.NoLineCllikcSpan;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.core.App;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

public class StringUtil {
    /**
     * A number counts as a mobile when it is exactly 11 characters long and starts with "1"; null
     * or empty input returns false.
     */
    public static boolean isMobile(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else if (mobiles.length() == 11 && mobiles.startsWith("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives the last four characters (indices 7–10) of a value that passes isMobile, e.g.
     * "13812345678" -> "5678"; any other input gives "".
     */
    public static String getMobieEnd(String mobiles) {
        String s = "";
        if (isMobile(mobiles)) {
            s = new StringBuilder(mobiles).substring(7, 11);
        }
        return s;
    }

    /**
     * @param strings    需要设置的字符串
     * @param start      开始设置的位置
     * @param end        结束设置的位置
     * @param spTextSize 文字的大小
     * @return
     */
    public static SpannableString getSizeSpanSpToPx(String strings, int start, int end, int spTextSize) {
        // The sp size is converted to pixels by DisplayUtil before the span is built; start and
        // end must lie within the string, or setSpan throws.
        SpannableString sp = new SpannableString(strings);
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(spTextSize)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * @param strings    需要设置的字符串
     * @param start      开始设置的位置
     * @param end        结束设置的位置
     * @param colorValue 颜色的值
     * @return
     */
    public static SpannableString setTextColor(String strings, int start, int end, int colorValue) {
        // colorValue is used as a resolved ARGB int, not as a resource id; getTextColorSpan takes
        // a resource id instead.
        SpannableString sp = new SpannableString(strings);
        sp.setSpan(new ForegroundColorSpan(colorValue), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 设置字体的背景颜色
     *
     * @param strings 需要设置的字符串
     * @param start   开始设置的位置
     * @param end     结束设置的位置
     * @return
     */
    public SpannableString getBackGroundColorSpan(String strings, int start, int end, String colorValue) {
        SpannableString sp = new SpannableString(strings);
        // Color.parseColor needs text such as "#RRGGBB"; unparsable text throws
        // IllegalArgumentException.
        sp.setSpan(new BackgroundColorSpan(Color.parseColor(colorValue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 设置删除线
     *
     * @param strings 需要设置的字符串
     * @param start   开始设置的位置
     * @param end     结束设置的位置
     * @return
     */
    public static SpannableString getDeleteLineSpan(String strings, int start, int end) {
        SpannableString sp = null;
        // Null or empty input gives the placeholder "--" with no strikethrough, and start and end
        // are ignored.
        if (TextUtils.isEmpty(strings)) {
            sp = new SpannableString("--");
        } else {
            sp = new SpannableString(strings);
            sp.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * @param strings    所有信息
     * @param textColor  需要设置字体的颜色
     * @param divideText 需要设置的内容
     * @return
     */
    public static SpannableString getTextColorSpan(String strings, int textColor, String divideText) {
        // Only the length of divideText matters: the last divideLength characters are colored,
        // e.g. "Total 99" with "99" colors indices 6–8; textColor is a color resource id resolved
        // through the AppUtils context.
        int divideLength = divideText.length();
        int textLength = strings.length();
        SpannableString sp = new SpannableString(strings);
        sp.setSpan(new ForegroundColorSpan(AppUtils.getmInstance().getContext().getResources().getColor(textColor)), textLength - divideLength, textLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 缩放字体
     *
     * @param strings     需要设置的字符串
     * @param start       开始设置的位置
     * @param end         结束设置的位置
     * @param proportionX 缩放的比例
     * @return
     */
    public SpannableString getScaleSpan(String strings, int start, int end, float proportionX) {
        SpannableString sp = new SpannableString(strings);
        sp.setSpan(new ScaleXSpan(proportionX), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 设置下标
     *
     * @param strings 需要设置的字符串
     * @param start   开始设置的位置
     * @param end     结束设置的位置
     * @return
     */
    public static SpannableString getSubscriptSpan(String strings, int start, int end) {
        SpannableString sp = new SpannableString(strings);
        sp.setSpan(new SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 字体样式，可以设置等宽字体
     *
     * @param strings  需要设置的字符串
     * @param start    开始设置的位置
     * @param end      结束设置的位置
     * @param fontName 字体的样式
     * @return
     */
    public static SpannableString getTypeFaceSpan(String strings, int start, int end, String fontName) {
        SpannableString sp = new SpannableString(strings);
        sp.setSpan(new TypefaceSpan(fontName), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 设置加粗样式
     *
     * @param strings       需要设置的字符串
     * @param start         开始设置的位置
     * @param end           结束设置的位置
     * @param boldTextStyle 加粗的样式
     * @return
     */
    public static SpannableString getStyleSpan(String strings, int start, int end, int boldTextStyle) {
        SpannableString sp = new SpannableString(strings);
        sp.setSpan(new StyleSpan(boldTextStyle), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 格式化金额为保留两位小数
     *
     * @param oldMoney
     * @return
     */
    public static String keepTwoShipment(String oldMoney) {
        if (TextUtils.isEmpty(oldMoney)) {
            return "";
        }
        // A non-numeric string makes the BigDecimal constructor throw NumberFormatException;
        // HALF_UP rounding gives "2.345" -> "2.35" and "3" -> "3.00".
        BigDecimal bigDecimal = new BigDecimal(oldMoney);
        String newMoney = String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP));
        return newMoney;
    }

    /**
     * 格式化金额为保留两位小数
     *
     * @param oldMoney
     * @return
     */
    public static String keepTwoShipment(double oldMoney) {
        // Truncates rather than rounds, and the output may have one decimal: 2.349 -> "2.34", 3.0
        // -> "3.0".
        return getDoubleString(oldMoney);
    }

    /**
     * 格式化字符为保留两位小数
     *
     * @return
     */
    public static String keepTwo(float oldMoney) {
        // Pads or cuts the fraction of the float's text without rounding: 1.5f -> "1.50", 1.239f
        // -> "1.23".
        String newString = String.valueOf(oldMoney);
        if (newString.contains(".")) {
            String[] split = newString.split("\\.");
            if (split[1].length() == 1) {
                newString = newString + "0";
            } else if (split[1].length() > 2) {
                newString = split[0] + "." + split[1].substring(0, 2);
            }
        } else {
            newString = newString + ".00";
        }
        return newString;
    }

    /**
     * 格式化字符为保留两位小数
     *
     * @param oldString
     * @return
     */
    public static String keepTwo(String oldString) {
        // Same rules applied to the raw text: "5" -> "5.00", "5.1" -> "5.10", "5.129" -> "5.12"; a
        // null argument throws.
        String newString = oldString;
        if (newString.contains(".")) {
            String[] split = newString.split("\\.");
            if (split[1].length() == 1) {
                newString = newString + "0";
            } else if (split[1].length() > 2) {
                newString = split[0] + "." + split[1].substring(0, 2);
            }
        } else {
            newString = newString + ".00";
        }
        return newString;
    }

    /**
     * 价格
     *
     * @param value
     * @return
     */
    public static SpannableString moneyValue(double value) {
        // The span runs from index 1 to the end, so only the digits grow to 18sp and the "¥" sign
        // keeps the view's size, e.g. 12.5 -> "¥12.5".
        String money = keepTwoShipment(value);
        return getSizeSpanSpToPx("¥" + money, 1, money.length() + 1, 18);
    }

    /**
     * 未格式化的价格
     *
     * @param value
     * @return
     */
    public static SpannableString moneyOriginal(double value) {
        String money = String.valueOf(value);
        // Only the integer part is enlarged: for 12.5 the text is "¥12.5", the dot is at 2, and
        // the span covers indices 1–3, which is "12".
        int dot = money.indexOf(".");
        return getSizeSpanSpToPx("¥" + money, 1, dot + 1, 18);
    }

    public static String getDoubleString(double oldDouble) {
        // The loop makes scale 10^digit, which is 100 here; changing digit changes the number of
        // decimals kept.
        int digit = 2;
        int scale = 1;
        for (int i = 0; i < digit; ++i)
            scale *= 10;
        // The int cast truncates toward zero: 2.349*100 = 234.9 -> 234 -> 2.34, and -1.239 ->
        // -1.23; the concatenation prints the double as-is, so 3.0 stays "3.0".
        double truncated = (double) ((int) (oldDouble * scale)) / scale;
        return "" + truncated;
    }

    /**
     * 调整字体大小为13sp
     *
     * @param oldString
     * @return
     */
    public static SpannableString setTextSize(String oldString) {
        // Sizes every character except the last four at 13sp, so the input needs at least four
        // characters or the end index goes negative and setSpan throws.
        return StringUtil.getSizeSpanSpToPx(oldString, 0, oldString.length() - 4, 13);

    }

    /**
     * 价格有删除线
     *
     * @param oldMoney
     * @return
     */
    public static SpannableString moneyDeleteLineSpanText(double oldMoney) {
        String newString = "";
        // The strikethrough covers the whole text, including the "¥" sign.
        newString = "¥" + keepTwoShipment(oldMoney);
        return getDeleteLineSpan(newString, 0, newString.length());
    }

    /**
     * 隐藏18位证件号的中间八位
     *
     * @param cardId 需要隐藏的号码
     * @return
     */
    public static String hideCardId(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return cardId;
        }
        // Only 18-character numbers are masked: the text at indices 6–13 is replaced with eight
        // asterisks; other lengths are returned unchanged.
        if (cardId.length() == 18) {
            String content = cardId.substring(6, 14);//获取要替换的分段的字符
            String toContent = "********";//要替换的内容
            return cardId.replace(content, toContent);
        } else {
            return cardId;
        }
    }


    /**
     * 返回数组
     *
     * @param answer
     * @return
     */
    public static String[] getVideoAnswer(String answer) {
        String[] result;
        // Empty input gives a zero-length array; String.split drops trailing empty entries, so
        // "a,b," -> ["a", "b"].
        if (TextUtils.isEmpty(answer)) {
            return new String[0];
        } else {
            result = answer.split(",");
        }
        return result;
    }

    /**
     * double  去除多余的0
     * double
     *
     * @return
     */
    public static String loseZero(Double value) {
        // NumberFormat.getInstance uses the default locale, with grouping and at most three
        // fraction digits: 1234.50 -> "1,234.5" in an English locale.
        return NumberFormat.getInstance().format(value);
    }

    /**
     * BigDecimal  去除多余的0
     * BigDecimal
     *
     * @return
     */
    public static String loseZero(BigDecimal value) {
        return NumberFormat.getInstance().format(value);
    }

    /**
     * @param value
     * @return 有人民币符号的去0
     */
    public static String loseZeroAppendRmb(Double value) {
        // Same locale formatting as loseZero, with "¥ " and a space in front.
        return "¥ " + NumberFormat.getInstance().format(value);
    }


    public static String loseZeroAppendRmb(String value) {
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null.
        return loseZeroAppendRmb(Double.valueOf(value));
    }

    /**
     * @param decimal
     * @return 有人民币符号的去0
     */
    public static String loseZeroAppendRmb(BigDecimal decimal) {
        // The pattern forces at least one integer digit and exactly two decimals, without
        // grouping. Null gives "", zero or a negative value gives a fixed label, and 3 gives "¥
        // 3.00".
        DecimalFormat df = new DecimalFormat("#####0.00");
        if (decimal == null) {
            return "";
        }
        double value = decimal.doubleValue();
        if (value <= 0) {
            return "免费";
        } else {
            return "¥ " + df.format(value);
        }
    }

    /**
     * @param decimal
     * @return 有人民币符号
     */
    public static String keepTwo(BigDecimal decimal) {
        // Same pattern as the previous method but with no special case for zero or below, so
        // negative values keep their sign after "¥ ".
        DecimalFormat df = new DecimalFormat("#####0.00");
        if (decimal == null) {
            return "";
        }
        return "¥ " + df.format(decimal.doubleValue());
    }

    /**
     * 格式化字符为保留两位小数
     *
     * @param oldMoney
     * @return
     */
    public static String keepTwo(double oldMoney) {
        // Same truncation as the float and String variants, working on Double's text: 2.0 ->
        // "2.00", 2.349 -> "2.34".
        String newString = String.valueOf(oldMoney);
        if (newString.contains(".")) {
            String[] split = newString.split("\\.");
            if (split[1].length() == 1) {
                newString = newString + "0";
            } else if (split[1].length() > 2) {
                newString = split[0] + "." + split[1].substring(0, 2);
            }
        } else {
            newString = newString + ".00";
        }
        return newString;
    }

    /**
     * @param startNum 开始范围
     * @param endNum   结束范围
     * @return
     */
    public static int getNum(int startNum, int endNum) {
        int num;
        // The result lies in [startNum, endNum), and endNum is never returned: getNum(3, 6) gives
        // 3, 4 or 5. A new Random is made on each call.
        if (endNum > startNum) {
            num = new Random().nextInt(endNum - startNum) + startNum;
        } else { //结束范围不大于开始范围 返回0
            num = 0;
        }
        return num;
    }

    /**
     * @param endNum 结束范围，需大于0
     * @return
     */
    public static int getNum(int endNum) {
        int num;
        // The result lies in [0, endNum); zero or a negative bound returns 0.
        if (endNum > 0) {
            num = new Random().nextInt(endNum);
        } else { //数字不大于0 返回0
            num = 0;
        }
        return num;
    }


    /****
     * 给链接添加应用标识
     *
     * @param url
     * @return
     */
    public static String addUrlAppTag(String url) {
        // Delegates to AppBaseUtils.addUrlAppTag with the same URL.
        return AppBaseUtils.addUrlAppTag(url);
    }

    /**
     * 判断字符串是否有值，如果为null或是全为空格，则返回true
     *
     * @param input
     * @return boolean
     */
    public static boolean isEmpty(String input) {
        // Besides null and "", the literal "null" in any case and the placeholder "--" count as
        // empty.
        if (input == null || "".equals(input) || "null".equalsIgnoreCase(input) || "--".equals(input)) {
            return true;
        }

        // Otherwise the input is empty only if every character is a space, tab, CR or LF, so "
        // \n" is empty but other whitespace characters are not.
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示文本内容
     * @param s
     * @return
     */
    public static String showStringContent(String s) {
        // Empty values, as judged by isEmpty, fall back to the default_string resource read from
        // App.instance.
        return isEmpty(s) ? App.instance.getResources().getString(R.string.default_string) : s;
    }

    /**
     * 显示文本内容
     * @param s
     * @return
     */
    public static String showStringContentOrEmpty(String s) {
        return isEmpty(s) ? "" : s;
    }

    /**
     * 服务协议
     * */
    public static void setTextViewClick(Context context, TextView text) {
        // The prompt joins two string resources. The clickable and colored ranges are fixed
        // offsets 4–10 and 11–17 into the end text, so that resource, in every translation, must
        // be at least 17 characters long and place its link words at those offsets.
        SpannableStringBuilder startSpannableStr = new SpannableStringBuilder();
        SpannableStringBuilder endSpannableStr = new SpannableStringBuilder();
        startSpannableStr.append(context.getResources().getString(R.string.privacy_content_start));
        endSpannableStr.append(context.getResources().getString(R.string.privacy_content_end));
        NoLineCllikcSpan registerSpan = new NoLineCllikcSpan() {
            @Override
            public void onClick(View widget) {
                // Each click span passes its own config key to ARouterUtils.getConfigData.
                ARouterUtils.getConfigData("registerRights");
            }
        };
        NoLineCllikcSpan privacySpan = new NoLineCllikcSpan() {
            @Override
            public void onClick(View widget) {
                ARouterUtils.getConfigData("privacyAgreement");
            }
        };
        // 利用setSpan方法设置部分字体的点击事件
        endSpannableStr.setSpan(registerSpan, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        endSpannableStr.setSpan(privacySpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = context.getResources().getColor(R.color.color_EA425A);
        endSpannableStr.setSpan(new ForegroundColorSpan(color), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        endSpannableStr.setSpan(new ForegroundColorSpan(color), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the spans; without it the ranges are colored
        // but do nothing.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        // Appending a Spanned to SpannableStringBuilder copies its spans shifted by the length of
        // the start text, so the offsets above still point into the end text.
        text.setText(startSpannableStr.append(endSpannableStr));
    }


    /**
     * MD5 32加密
     *
     * @param content 待加密字段
     * @return 小写加密字符串
     */
    public static String md5Decode32(String content) {
        byte[] hash;

        try {

            // Every Java platform must support MD5 and UTF-8, so both catches wrap cases that
            // should not occur in an unchecked exception; null content throws when getBytes is
            // called.
            hash = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF turns the signed byte into 0–255, and values below 0x10 get a leading "0",
            // so each byte gives exactly two hex characters (0x0A -> "0a") and the result is 32
            // lowercase characters.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

    /**
     * 大于1w才显示为xx万，不足1w原样显示
     *
     * @param n 数字大小
     * @return 格式化结果
     */
    public static String formatWanNum(long n) {

        String result;
        NumberFormat nf = NumberFormat.getInstance();
        //设置小数点后,显示的最大位数
        nf.setMaximumFractionDigits(2);

        // Zero or below gives "0", and values under 10000 print as they are. Larger values are
        // divided by 10000 as a float: 20000 -> "2万", 12000 -> "1.2万", 12345 -> "1.23万" (at most
        // two decimals, NumberFormat rounding).
        if (n <= 0) {
            result = "0";
        } else if (n < 10000) {
            result = n + "";
        } else {
            float f = (float) n / 10000;
            if (f % 1 == 0) {   //能0结尾，直接转为整
                result = (int) f + "万";
            } else {
                result = nf.format(f) + "万";
            }
        }
        return result;
    }

    //返回一位小数（double值）
    private static double oneAfterPoint(double n) {
        // Multiplies by 10, keeps the text before the dot, and divides by 10, which truncates to
        // one decimal: 1.25 -> "12.5" -> 12 -> 1.2.
        double result;
        String strValue = String.valueOf(n * 10);
        result = Double.parseDouble(strValue.split("\\.")[0]);
        result /= 10;
        return result;
    }

    /**
     * 将list转化为字符串，用逗号分隔
     *
     * @param evaluatorIds 需要拼接的List
     * @return 拼接好的结果
     */
    public static String concatenatedStringByComma(List<String> evaluatorIds) {
        // A null or empty list gives "". Otherwise each item is followed by a comma and the final
        // comma is dropped, so ["a", "b"] -> "a,b"; null items appear as "null".
        String result = "";
        if (evaluatorIds != null && evaluatorIds.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : evaluatorIds) {
                stringBuffer = stringBuffer.append(s).append(",");
            }
            result = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }
        return result;
    }


    /**
     * 取链接末尾32位作为课程id
     *
     * @param pictureStr
     * @return
     */
    public static String getCourseId(String pictureStr) {
        // Inputs shorter than 32 characters give ""; otherwise the last 32 characters are
        // returned. Null input throws.
        if (pictureStr.length() < 32) {
            return "";
        }
        return pictureStr.substring(pictureStr.length() - 32, pictureStr.length());
    }


    /**
     * 去掉小数点后，第一位是否是>5的数字，
     * */
    public static String getRateTextString(float rate){
        // Rounds using only the first decimal digit of the float's text: 3.5 -> "4", 3.49 -> "3".
        String rateText = rate + "";
        if (rateText.contains(".")) {
            String[] parts = rateText.split("\\.");
            if (Integer.parseInt(parts[1].subSequence(0, 1).toString()) >= 5) {
                rateText = (Integer.parseInt(parts[0]) + 1) + "";
            }else {
                rateText = Integer.parseInt(parts[0]) + "";
            }
        }else {
            rateText = (int)rate + "";
        }
        return rateText;
    }
}
