/*
 * A row widget that inflates its own layout of left, center and right text views and exposes
 * setters for their text, the center text color and a click listener on the right text. Each
 * constructor hands off to the three-argument one, which inflates and finds the children before
 * any setter can run.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamemex.fq.main.R;

public class MessageListView extends LinearLayout {

    private TextView tvLeftText;
    private TextView tvRightText;
    private TextView tvCenterText;
    private String centerText;
    private LinearLayout llRoot;
    public MessageListView(Context context){
        this(context,null);
    }
    public MessageListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initView(context,attrs,defStyle);
    }

    public void initView(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with this as root attaches the layout's views as children, which findView
        // relies on; looking them up before inflating would leave the fields null.
        LayoutInflater.from(context).inflate(R.layout.message_list_view, this);
        findView();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llRoot.setLayoutParams(params);
    }

    /**
     * 设置中间文本内容
     * @param text
     */
    public void setCenterText(String text) {
        // Only the center text is cached, so getCenterText returns the last value passed here, or
        // null if this was never called.
        centerText = text;
        tvCenterText.setText(centerText);
    }

    /**
     * 设置中间文本颜色
     * @param color
     */
    public void setCenterTextColor(int color) {
        // color is looked up as a color resource id, not used as an ARGB value.
        tvCenterText.setTextColor(ContextCompat.getColor(getContext(),color));
    }


    public void setRightTextListener(View.OnClickListener listener){
        tvRightText.setOnClickListener(listener);
    }
    private void findView() {
        tvLeftText=findViewById(R.id.tv_left_text);
        tvRightText=findViewById(R.id.tv_right_text);
        tvCenterText=findViewById(R.id.tv_center_text);
        llRoot=findViewById(R.id.ll_root);
    }

    public String getCenterText() {
        return centerText;
    }

    public void setLeftText(String text) {
        tvLeftText.setText(text);
    }

    public void setRightText(String text) {
        tvRightText.setText(text);
    }
}
