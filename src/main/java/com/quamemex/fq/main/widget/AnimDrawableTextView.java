/*
 * A tab-style item that inflates an icon-and-title layout into itself and fills it from the
 * tab_title and tab_icon XML attributes. Callers can then swap the icon, recolor or restyle the
 * title, and play a scale animation on the icon. Every constructor ends in init, so the child
 * views exist before any setter runs.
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

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.AnimatorUtils;

public class AnimDrawableTextView extends LinearLayout {
    private TextView tvTitle;
    private ImageView icIcon;
    private Context context;

    private int icon;
    private String title;

    public AnimDrawableTextView(Context context) {
        this(context,null);
    }

    public AnimDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnimDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context,attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly, so findView can
        // look them up from the returned view.
        View view = inflater.inflate(R.layout.view_anim_drawable_text,this);
        findView(view);

        if(attrs != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AnimDrawableTextView);
            title = typedArray.getString(R.styleable.AnimDrawableTextView_tab_title);
            // The fallback is menu_find_selected; without attributes, as with the one-argument
            // constructor, icon stays 0 and the image is left empty.
            icon = typedArray.getResourceId(R.styleable.AnimDrawableTextView_tab_icon,R.mipmap.menu_find_selected);
            typedArray.recycle();
        }

        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        icIcon.setImageResource(icon);
    }

    private void findView(View view) {
        icIcon = view.findViewById(R.id.iv_icon);
        tvTitle = view.findViewById(R.id.tv_title);
    }

    public void starAnimator() {
        AnimatorUtils.getInstance().scale(icIcon);
    }

    public void setIcIcon(int Icon) {
        this.icIcon.setImageResource(Icon);
    }

    public void setTvTitleColor(int color) {
        // Takes a color resource id, not a packed color value, and resolves it through the stored
        // context.
        this.tvTitle.setTextColor(context.getResources().getColor(color));
    }

    public void setTvTitleTypeface(int textStyle) {
        // A null typeface keeps the default family and only applies the style, such as
        // Typeface.BOLD.
        this.tvTitle.setTypeface(null,textStyle);
    }
}
