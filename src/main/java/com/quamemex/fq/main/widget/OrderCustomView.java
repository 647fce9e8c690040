/*
 * Builds a row with left, center and right text and a right icon by inflating a fixed layout into
 * itself, then fills it from XML attributes. Every constructor chains into initView, which
 * inflates and calls findView before anything else, because the setters write straight to the
 * child views. After that, text, color, visibility and click listeners change only through the
 * setters. The center text is the only value also kept in a field, and getCenterText returns it.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.quamemex.fq.main.R;

public class OrderCustomView extends LinearLayout {
    /**
     * Filled from XML in initView; afterwards only centerText is kept in step with what is shown.
     */
    private String leftText, rightText, centerText;
    private int leftTextColor, rightTextColor, centerTextColor;
    private int rightIcon;
    private boolean rightTextShow, rightIconShow;
    private TextView tvLeftText, tvRightText, tvCenterText;
    private ImageView ivRightIcon;
    private LinearLayout llRoot;


    public OrderCustomView(Context context) {
        this(context, null);
    }

    public OrderCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Each constructor ends here, so every instance is inflated and styled by initView.
     */
    public OrderCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the inflated views as children, which is what lets
        // findViewById on this find them in findView.
        LayoutInflater.from(context).inflate(R.layout.order_custom_view, this);
        findView();
        // defStyleAttr lets a theme style supply values; anything left unset falls back to the
        // defaults given in the reads below.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.OrderCustomView, defStyleAttr, 0);
        try {
            leftText = ta.getString(R.styleable.OrderCustomView_left_text);
            rightText = ta.getString(R.styleable.OrderCustomView_right_text);
            centerText = ta.getString(R.styleable.OrderCustomView_center_text);

            // Defaults: the phone drawable, grey left text, red right text, dark center text, and
            // both show flags false.
            rightIcon = ta.getResourceId(R.styleable.OrderCustomView_right_icon, R.drawable.phone);
            leftTextColor = ta.getColor(R.styleable.OrderCustomView_left_text_color, ContextCompat.getColor(context, com.welvoria.ll.git.base_logic.R.color.color_999999));
            rightTextColor = ta.getColor(R.styleable.OrderCustomView_right_text_color, ContextCompat.getColor(context, com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            centerTextColor = ta.getColor(R.styleable.OrderCustomView_center_text_color, ContextCompat.getColor(context, com.welvoria.ll.git.base_logic.R.color.color_333333));
            rightTextShow = ta.getBoolean(R.styleable.OrderCustomView_right_text_show, false);
            rightIconShow = ta.getBoolean(R.styleable.OrderCustomView_right_icon_show, false);
        } finally {
            // Done in finally so the TypedArray is recycled even if a read throws.
            ta.recycle();
        }

        // The left color is applied only together with non-empty text; otherwise the layout's own
        // text and color stay.
        if (!TextUtils.isEmpty(leftText)) {
            tvLeftText.setText(leftText);
            tvLeftText.setTextColor(leftTextColor);
        }

        if (!TextUtils.isEmpty(centerText)) {
            tvCenterText.setText(centerText);
        }
        // Applied unconditionally, so the default dark color is used even when no center text
        // attribute is given.
        tvCenterText.setTextColor(centerTextColor);

        // Needs both non-empty text and right_text_show; for example, text "Call" with the flag
        // false ends up GONE.
        if (!TextUtils.isEmpty(rightText) && rightTextShow) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(rightText);
            tvRightText.setTextColor(rightTextColor);

        } else {
            tvRightText.setVisibility(GONE);
        }
        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Forces the root row to full width and wrap-content height, whatever the layout file
        // sets.
        llRoot.setLayoutParams(LayoutParams);

    }

    public void setCenterText(String centerText) {
        // Stored so that getCenterText returns what is shown.
        this.centerText = centerText;
        tvCenterText.setText(centerText);
    }

    /**
     * Expects a color resource id, resolved through ContextCompat, not an ARGB value.
     */
    public void setCenterTextColor(@ColorRes int color) {
        tvCenterText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightTextListener(OnClickListener listener) {
        tvRightText.setOnClickListener(listener);
    }

    public void setRightIconListener(OnClickListener listener) {
        ivRightIcon.setOnClickListener(listener);
    }

    private void findView() {
        tvLeftText = findViewById(R.id.tv_left_text);
        tvRightText = findViewById(R.id.tv_right_text);
        tvCenterText = findViewById(R.id.tv_center_text);
        ivRightIcon = findViewById(R.id.iv_right_icon);
        llRoot = findViewById(R.id.ll_root);
    }

    public String getCenterText() {
        return centerText;
    }

    public void setLeftText(String leftText) {
        // Changes only the TextView; the leftText field keeps its XML value.
        tvLeftText.setText(leftText);
    }

    public void setRightText(String rightText) {
        tvRightText.setText(rightText);
    }

    public void setRightTextShow(boolean isShow) {
        // Unlike initView, does not check whether the text is empty.
        tvRightText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRightIconShow(boolean isShow) {
        // The only place in this class that changes the icon's visibility.
        ivRightIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
