/*
 * Banner indicator drawn as a row of ImageView dots, with one selected drawable and one default
 * drawable. The banner reports the page count through onPageChanged, which triggers a layout pass.
 * onMeasure then creates the dots, and onPageSelected swaps drawables so only the current dot uses
 * the selected one.
 */
package com.quamemex.fq.main.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quamemex.fq.main.R;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

public class HomePageIndicator extends LinearLayout implements Indicator {

    /**
     * Holds the page count, current position, spacing, gravity and margins that the banner reads
     * and sets through getIndicatorConfig.
     */
    protected IndicatorConfig config = new IndicatorConfig();
    private Drawable selectResourse,defaultResourese;
    protected float positionOffset;
    public HomePageIndicator(Context context) {
        super(context);
        selectResourse = context.getResources().getDrawable(R.drawable.rect_white_white_2);
        defaultResourese = context.getResources().getDrawable(R.drawable.circle_white_3);
        setGravity(Gravity.CENTER);
    }

    @Override
    public View getIndicatorView() {
        // Gravity codes 0, 1 and 2 map to bottom-start, bottom-center and bottom-end. Any other
        // code leaves the gravity unset.
        if (config.isAttachToBanner()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (config.getGravity()) {
                case 0:
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                case 1:
                    params.gravity = Gravity.CENTER | Gravity.BOTTOM;
                    break;
                case 2:
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
            }
            params.leftMargin = config.getMargins().leftMargin;
            params.rightMargin = config.getMargins().rightMargin;
            params.topMargin = config.getMargins().topMargin;
            params.bottomMargin = config.getMargins().bottomMargin;
            setLayoutParams(params);
        }
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    /**
     * Records the new count and position, then requests layout so that onMeasure can build the
     * dots.
     */
    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.positionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        for (int i=0;i<getChildCount();i++){
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(defaultResourese);
        }
        ImageView imageView = (ImageView) getChildAt(position);
        if (imageView!=null){
            imageView.setImageDrawable(selectResourse);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Dots are only added while there are none yet, one per page, so later passes add no more.
        int count = config.getIndicatorSize();
        // 创建底层默认的imageViews
        if (getChildCount()<1){
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first dot starts selected. Every later dot starts in the default state and
                // is pushed right by the configured spacing.
                if (i > 0) {
                    imageView.setImageDrawable(defaultResourese);
                    params.leftMargin = config.getIndicatorSpace();
                }else {
                    imageView.setImageDrawable(selectResourse);

                }
                imageView.setLayoutParams(params);
                addView(imageView);
            }
        }
    }
}
