/*
 * Builds a centred vertical column holding an image above a 12sp white label with a 5dp gap,
 * placed in the middle of this RelativeLayout. The setters change the image's size and drawable
 * and the label's text and colour, and the getters expose both children for further styling.
 */
package com.quamemex.fq.main.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quamemex.fq.main.video.utils.DensityUtil;

//自定义 图标 文字 按钮
public class AliVodImageTextView extends RelativeLayout {

    private TextView textView;
    private ImageView imageView;

    public AliVodImageTextView(Context context) {
        super(context);
        initView();
    }

    public AliVodImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        // 设置容器
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        // 只适应内容就行
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(linearLayout, layoutParams);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(getContext());
        imageView.setId(View.generateViewId());
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout.addView(imageView, imageViewLayoutParams);

        textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 5dp gap between the image and the text is converted to pixels through DensityUtil.
        textViewLayoutParams.topMargin = DensityUtil.dip2px(getContext(), 5);
        linearLayout.addView(textView, textViewLayoutParams);
    }

    public void setImageSize(int width, int height) {
        // The cast holds because the image was added to a LinearLayout. Both arguments go through
        // DensityUtil.dip2px before being applied, unlike AliVodImageButtonView, which uses raw
        // values.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(getContext(), width);
        layoutParams.height = DensityUtil.dip2px(getContext(), height);
        imageView.setLayoutParams(layoutParams);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The ImageView and TextView are not clickable by default, so a click anywhere reaches
        // this container's listener.
        super.setOnClickListener(l);
    }

    public void setImage(int resId) {
        // The drawable is set as the background, so it is stretched to the image view's size
        // rather than scaled as a source image.
        imageView.setBackground(getResources().getDrawable(resId));
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
