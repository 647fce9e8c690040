/*
 * A list row widget that inflates a layout of icon, name, number, message and description views
 * and fills them once, at construction, from the MyListCustomView XML attributes. Number and
 * message are hidden unless their show flags are true. The description is only set later through
 * setTvDesc, which also toggles its visibility. All setters rely on the child references that
 * findView takes right after inflation.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamemex.fq.main.R;

public class MyListCustomView extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvNumber;
    private TextView tvMessage;
    private TextView tvDesc;
    private int icon;
    private LinearLayout llRoot;

    public MyListCustomView(Context context){
        this(context,null);
    }
    public MyListCustomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public MyListCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initView(context,attrs,defStyle);
    }

    public void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.my_list_view, this);
        findView();
        // defStyle is passed as the default style attribute and no default style resource is used;
        // the finally block recycles the array even if reading throws.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyListCustomView, defStyle, 0);
        try {
            // Without an icon attribute the row shows order_icon.
            icon = typedArray.getResourceId(R.styleable.MyListCustomView_icon, R.drawable.order_icon);
            String name = typedArray.getString(R.styleable.MyListCustomView_name);
            String number = typedArray.getString(R.styleable.MyListCustomView_number1);
            String message = typedArray.getString(R.styleable.MyListCustomView_message);
            boolean name_bold = typedArray.getBoolean(R.styleable.MyListCustomView_name_bold, false);
            // The fallback 12 is a plain number, not a resolved dimension, which is why the size
            // is applied two different ways below.
            int name_text_size = typedArray.getDimensionPixelSize(R.styleable.MyListCustomView_name_text_size, 12);
            int name_color = typedArray.getColor(R.styleable.MyListCustomView_name_color,ContextCompat.getColor(context, com.welvoria.ll.git.base_logic.R.color.color_333333));//默认颜色
            int number_color = typedArray.getColor(R.styleable.MyListCustomView_number_color,ContextCompat.getColor(context, com.welvoria.ll.git.base_logic.R.color.color_999999));//默认颜色
            boolean isNumberShow = typedArray.getBoolean(R.styleable.MyListCustomView_number_show, false);
            boolean isMessageShow = typedArray.getBoolean(R.styleable.MyListCustomView_message_show, false);

            // Name text and color are applied only for a non-empty name; otherwise the layout's
            // own text and color remain. The number follows the same rule below.
            if (!TextUtils.isEmpty(name)) {
                tvName.setText(name);
                tvName.setTextColor(name_color);
            }
            // A given name_text_size arrives already in pixels and is set as px; the fallback 12
            // goes through setTextSize(float), which treats it as sp, so the default is 12sp.
            if (typedArray.hasValue(R.styleable.MyListCustomView_name_text_size)) {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, name_text_size);
            } else {
                tvName.setTextSize(name_text_size);
            }
            ivIcon.setImageResource(icon);
            if(!TextUtils.isEmpty(name)){
                tvName.setText(name);
                tvName.setTextColor(name_color);
            }
            if(!TextUtils.isEmpty(number)){
                tvNumber.setText(number);
                tvNumber.setTextColor(number_color);
            }
            if(!TextUtils.isEmpty(message)){
                tvMessage.setText(message);
            }
            // Visibility comes only from the show flags, so a number or message given without its
            // flag is set but stays gone.
            if(isNumberShow){
                tvNumber.setVisibility(View.VISIBLE);
            }else {
                tvNumber.setVisibility(View.GONE);
            }
            if(isMessageShow){
                tvMessage.setVisibility(View.VISIBLE);
            }else {
                tvMessage.setVisibility(View.GONE);
            }
            if (name_bold) {
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } finally {
            typedArray.recycle();
        }
        // Forces the inner root to span the full width and wrap its height, whatever the inflated
        // layout declared.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llRoot.setLayoutParams(params);
    }

    private void findView() {
        ivIcon=findViewById(R.id.iv_icon);
        tvName=findViewById(R.id.tv_name);
        tvNumber=findViewById(R.id.tv_number);
        tvMessage=findViewById(R.id.tv_message);
        tvDesc=findViewById(R.id.tv_desc);
        llRoot=findViewById(R.id.ll_root);
    }

    public void setTvMessage(int number) {
        // String.valueOf is needed because setText(int) would look the number up as a string
        // resource; 5 shows as "5".
        tvMessage.setText(String.valueOf(number));
    }

    public void setTvMessageShow(boolean isShow) {
        tvMessage.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public void setIvIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setTvName(String name) {
        // Null or empty names are ignored, leaving the previous text in place.
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
    }

    public void setTvNameVis(int visibility) {
        tvName.setVisibility(visibility);
    }

    public void setTvDesc(String desc) {
        // An empty or null description hides the view instead of leaving blank space.
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }
    }
}
