/*
 * Wraps one ImageButton that fills this RelativeLayout and is centred in it. Size, drawable and
 * click listener are passed through to that button so that the container acts as a single button.
 */
package com.quamemex.fq.main.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

//自定义 图标按钮
public class AliVodImageButtonView extends RelativeLayout {

    private ImageButton imageButton;

    public AliVodImageButtonView(Context context) {
        super(context);
        initView();
    }

    public AliVodImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setImageSize(int width, int height) {
        // The cast holds because initView() added the button with RelativeLayout.LayoutParams.
        // Width and height are used as given, with no unit conversion.
        LayoutParams layoutParams = (LayoutParams) imageButton.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageButton.setLayoutParams(layoutParams);
    }

    /**
     * 初始化
     */
    private void initView() {
        imageButton = new ImageButton(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(imageButton, layoutParams);
    }

    public void setDrawable(int resId) {
        imageButton.setBackground(getResources().getDrawable(resId));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        // The listener is set on the inner button too, because a clickable ImageButton takes the
        // touches that land on it, and the container's listener alone would then not fire.
        imageButton.setOnClickListener(l);
    }
}
