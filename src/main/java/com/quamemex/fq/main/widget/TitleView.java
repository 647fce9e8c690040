/*
 * A reusable title bar that inflates common_titile into itself, binds its views in initView, and
 * then sets text, colors, icons, button visibility and height from TitleView XML attributes. Each
 * attribute has a fallback: the color_bg_main background, 333333 title text, white right text, the
 * v2_top_finish_back left icon, a shown left button, and a hidden right icon and right text. After
 * construction, the setters and listener methods act on the same bound views. For this reason
 * initView must run before any attribute is applied.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.quamemex.fq.main.R;

public class TitleView extends LinearLayout {

    //标题区颜色
    private int title_color;
    //标题区文字颜色
    private int title_text_color;
    //标题区高度
    private float title_high;
    //标题区文字
    private String title_text;
    //文字大小
    private float title_text_size;
    //左边自定义图标
    private int title_left_icon;
    //右边自定义图标
    private int title_right_icon;
    //右边显示文字
    private String rightText;
    //右边显示文字颜色
    private int rightTextColor;
    //左边自定义图标是否显示
    private boolean left_is_show;
    //右边自定义图标是否显示
    private boolean right_is_show;
    //右边文字是否显示
    private boolean right_text_is_show;
    //标题文本
    private TextView titleName;
    private TextView rightName;
    //左侧按钮
    private LinearLayout btnLeft;
    //右侧按钮
    private LinearLayout btnRight;
    //右侧文字按钮
    private LinearLayout btnRightText;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private RelativeLayout ll_root;


    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        // Inflation must come before initView and the attribute block, because both rely on the
        // bound child views.
        LayoutInflater.from(context).inflate(R.layout.common_titile, this);
        initView();

        // defStyleAttr is used only for the attribute lookup here; it is not passed to the
        // LinearLayout constructor.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0);
        try {
            title_color = a.getColor(R.styleable.TitleView_title_color, ContextCompat.getColor(context, com.welvoria.ll.git.base_logic.R.color.color_bg_main));
            title_text_color = a.getColor(R.styleable.TitleView_title_text_color, ContextCompat.getColor(context, com.welvoria.ll.git.base_logic.R.color.text_color_333333));
            title_high = a.getDimension(R.styleable.TitleView_title_high, getResources().getDimension(R.dimen.title_height));
            title_text = a.getString(R.styleable.TitleView_title_text);
            title_left_icon = a.getResourceId(R.styleable.TitleView_title_left_icon, R.drawable.v2_top_finish_back);
            title_right_icon = a.getResourceId(R.styleable.TitleView_title_right_icon, 0);
            left_is_show = a.getBoolean(R.styleable.TitleView_left_is_show, true);
            right_is_show = a.getBoolean(R.styleable.TitleView_right_is_show, false);
            right_text_is_show = a.getBoolean(R.styleable.TitleView_right_text_is_show, false);
            rightText = a.getString(R.styleable.TitleView_title_right_text);
            rightTextColor = a.getColor(R.styleable.TitleView_title_right_text_color, ContextCompat.getColor(context, com.welvoria.ll.git.base_logic.R.color.white));
            //text
            if (!TextUtils.isEmpty(title_text)) {
                titleName.setText(title_text);
                titleName.setTextColor(title_text_color);
            }
            if (!TextUtils.isEmpty(rightText)) {
                rightName.setText(rightText);
                rightName.setTextColor(rightTextColor);
            }
            //color
            ll_root.setBackgroundColor(title_color);

            //左边自定义图标是否显示
            if (left_is_show) {
                leftIcon.setVisibility(VISIBLE);
                leftIcon.setImageResource(title_left_icon);
                btnLeft.setEnabled(true);
            } else {
                leftIcon.setVisibility(GONE);
                btnLeft.setEnabled(false);
            }
            //右边自定义图标是否显示
            if (right_is_show) {
                rightIcon.setImageResource(title_right_icon);
                btnRight.setVisibility(VISIBLE);
                btnRight.setEnabled(true);
            } else {
                btnRight.setVisibility(GONE);
                btnRight.setEnabled(false);
            }
            Log.i("tag", "right_text_is_show=" + right_text_is_show);
            Log.i("tag", "rightText=" + rightText);
            if (right_text_is_show) {
                btnRightText.setVisibility(VISIBLE);
                btnRightText.setEnabled(true);

            } else {
                btnRightText.setEnabled(false);
                btnRightText.setVisibility(GONE);
            }

            //高
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) title_high);
            ll_root.setLayoutParams(layoutParams);

        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            a.recycle();
        }
    }

    public void setLeftClickListener(OnClickListener onClickListener) {
        btnLeft.setOnClickListener(onClickListener);
    }

    public void setRightClickListener(OnClickListener onClickListener) {
        btnRight.setOnClickListener(onClickListener);
    }

    public void setRightTextClickListener(OnClickListener onClickListener) {
        btnRightText.setOnClickListener(onClickListener);
    }

    public void setRightText(String rightText) {
        // Changes only the view; the rightText field keeps the XML value.
        rightName.setText(rightText);
    }

    /**
     * Unlike setRightText, this also updates the stored title_text. It does not apply
     * title_text_color.
     */
    public void setTitleName(String str) {
        title_text = str;
        titleName.setText(title_text);
    }

    /**
     * Mirrors the right_text_is_show attribute: visibility and enabled state change together.
     */
    public void setTitleRightTextShow(boolean isShow) {
        Log.i("tag", "setTitleRightTextShow=" + isShow);
        if (isShow) {
            btnRightText.setVisibility(VISIBLE);
            btnRightText.setEnabled(true);
        } else {
            btnRightText.setEnabled(false);
            btnRightText.setVisibility(GONE);
        }
    }

    public void setTitleRightTextColor(@ColorInt int color) {
        rightName.setTextColor(color);
    }

    /**
     * Same toggle as the right_is_show attribute, acting on the btnRight container rather than the
     * icon alone.
     */
    public void setTitleRightIconShow(boolean isShow) {
        if (isShow) {
            btnRight.setVisibility(VISIBLE);
            btnRight.setEnabled(true);
        } else {
            btnRight.setVisibility(GONE);
            btnRight.setEnabled(false);
        }
    }

    /**
     * Lets callers swap or style the right icon after construction. The attribute's icon is set
     * only when right_is_show was true.
     */
    public ImageView getRightIcon() {
        return rightIcon;
    }

    /**
     * Every id must exist in common_titile, because the constructor uses these fields straight
     * after this call.
     */
    private void initView() {
        titleName = findViewById(R.id.title_name);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        leftIcon = findViewById(R.id.left_icon);
        rightIcon = findViewById(R.id.right_icon);
        rightName = findViewById(R.id.right_text);
        btnRightText = findViewById(R.id.btn_right_text);
        ll_root = findViewById(R.id.ll_root);
    }

    /**
     * Returns the right icon's clickable container, not the icon itself.
     */
    public View getRightBtn() {
        return btnRight;
    }
}
