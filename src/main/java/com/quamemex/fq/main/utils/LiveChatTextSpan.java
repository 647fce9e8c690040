/*
 * Builds styled welcome text for a live chat view. replaceTextSpan fills a nickname into a welcome
 * template, and setLiveWelCome shows the result in a TextView. The private methods each append one
 * fixed sample string with a single span (link, background colour, size, bold italic,
 * strikethrough or underline) to the tv field.
 */
package com.quamemex.fq.main.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class LiveChatTextSpan {
    private TextView tv;

    /**
     * 超连接
     */
    private void addUrlSpan() {
        SpannableString spannableString = new SpannableString("超链接");
        URLSpan urlSpan = null;
        urlSpan = new URLSpan("tel:12345678900");

        // The span covers characters 0 to 3, the whole three-character text. Exclusive flags keep
        // text inserted at either edge outside the span.
        spannableString.setSpan(urlSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spannableString);
    }
    /**
     * 字体背景颜色
     */
    private void addBackColorSpan() {
        SpannableString spannableString = new SpannableString("字体背景颜色");
        BackgroundColorSpan backgroundColorSpan = null;
        backgroundColorSpan = new BackgroundColorSpan(Color.YELLOW);
        spannableString.setSpan(backgroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spannableString);
    }


    public static void setLiveWelCome(TextView textView, String welcome, String name) {
        SpannableString spannableString = replaceTextSpan(welcome, name);
        textView.setText(spannableString);

    }

    /**
     * A null or empty name becomes an empty string. An empty welcome yields the default template
     * with the name filled into %1$s. A welcome without {nickName} is returned unchanged, spaces
     * included.
     */
    public static SpannableString replaceTextSpan(String welcome, String name) {
        if(TextUtils.isEmpty(name)){
            name = "";
        }
        SpannableString spannableString;
        if (TextUtils.isEmpty(welcome)) {
            String texts = String.format("欢迎%1$s进入直播间", name);
            return new SpannableString(texts);
        } else {
            if(!welcome.contains("{nickName}")){
                return new SpannableString(welcome);
            }
            // Spaces are removed before the placeholder is located, and the name is inserted with
            // a space on each side. Example: "Hi {nickName}!" with name "Bo" becomes
            // "Hi{nickName}!", giving startIndex 2 and endIndex 5. The text becomes "Hi Bo !", and
            // the span covers " Bo".
            String text = welcome.replace(" ", "");
            int startIndex = text.indexOf("{");
            int endIndex = startIndex +name.length()+1;
            String texts = text.replace("{nickName}", " "+name+" ");
            spannableString = new SpannableString(texts);
            // The normal-style span is applied only on API 28 and above; older versions get the
            // same text with no span.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 字体大小
     */
    private void addFontSpan() {
        SpannableString span = new SpannableString("字体大小");
        AbsoluteSizeSpan absoluteSizeSpan = null;
        absoluteSizeSpan = new AbsoluteSizeSpan(18);
        // This AbsoluteSizeSpan constructor takes pixels, and the span covers only the first two
        // characters.
        span.setSpan(absoluteSizeSpan,0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(span);
    }
    /**
     * 粗体、斜体
     */
    private void addStyleSpan() {
        SpannableString spannableString = new SpannableString("Hello World");
        StyleSpan styleSpan = null;
        //粗斜体：BOLD_ITALIC
        styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        // Only "He", the first two characters, become bold italic.
        spannableString.setSpan(styleSpan,0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spannableString);
    }

    /**
     * 删除线
     */
    private void addStrikeSpan() {
        SpannableString spannableString = new SpannableString("删除线");
        StrikethroughSpan strikethroughSpan = null;
        strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan,0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spannableString);
    }

    /**
     * 下划线
     */
    private void addUnderLineSpan() {
        SpannableString spannableString = new SpannableString("下划线");
        UnderlineSpan underlineSpan = null;
        underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan,0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spannableString);
    }


}
