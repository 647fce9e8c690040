/*
 * Makes part of a TextView's text bold, colored and clickable, optionally at a fixed size, and
 * forwards taps to a supplied listener. setSpan fills in default bounds, puts a size span, a
 * StyleSpan and an anonymous ClickableSpan over the range, then sets the text and
 * LinkMovementMethod. sp2px converts the fixed 14sp size using the app context's font scale.
 */
package com.quamemex.fq.main.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welvoria.ll.git.core.App;

public class TextViewUtils {

    /**
     * @param tv            textview
     * @param content       文字内容
     * @param underLine     是否有下划线
     * @param color         文字颜色资源(-1为默认蓝色)
     * @param start         文字开始位置(-1为0)
     * @param end           文字结束位置(-1为content length)
     * @param textSize      文字是否需要调整
     * @param clickListener 点击事件监听
     */
    public static void setSpan(TextView tv, String content, boolean underLine, int color, int start, int end, int textSize,
                               View.OnClickListener clickListener) {
        // A transparent highlight stops the tapped range from being painted with the selection
        // color.
        tv.setHighlightColor(ContextCompat.getColor(App.instance, android.R.color.transparent));
        final Context context = App.instance;
        SpannableString ss = new SpannableString(content);
        // Any negative bound means whole-content: start becomes 0 and end becomes
        // content.length().
        if (start <= -1) {
            start = 0;
        }
        if (end <= -1) {
            end = content.length();
        }
        // textSize acts only as a flag: any positive value applies a fixed 14sp, not textSize
        // itself.
        if (textSize > 0) {
            ss.setSpan(new AbsoluteSizeSpan(TextViewUtils.sp2px(context, 14f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // A null listener makes the tap do nothing.
                if (clickListener != null) {
                    clickListener.onClick(textView);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 设置文字颜色
                // color is a resource id resolved each time the span draws; -1 selects opaque
                // blue, and the underline follows underLine.
                if (color == -1) {
                    //默认字体颜色 : 蓝色
                    ds.setColor(0xff0000FF);
                } else {
                    ds.setColor(ContextCompat.getColor(context, color));
                }
                // 设置超链接的下划线
                ds.setUnderlineText(underLine);
            }

        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);

        // 设置超链接生效
        tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 根据手机的字体缩放从 sp 的单位 转成为 px(像素)
     */
    private static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 14sp at a scaledDensity of
        // 2.75 is 38.5, which becomes 39.
        return (int) (spValue * fontScale + 0.5f);
    }


}
