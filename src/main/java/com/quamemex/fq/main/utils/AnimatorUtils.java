/*
 * Singleton helper that starts ObjectAnimator property animations on a view: a long-running spin,
 * a vertical move, an almost instant rotation and a quick shrink and return. Each call builds and
 * starts a new animator and keeps no reference to it, so calls on the same view can overlap.
 */
package com.quamemex.fq.main.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimatorUtils {

    private static AnimatorUtils animatorUtils;

    /**
     * 构建单例
     */
    private AnimatorUtils() {
    }

    /**
     * Creates the instance when the field is null; later calls return the stored one.
     */
    public final static AnimatorUtils getInstance() {
        if (animatorUtils == null) {
            synchronized (AnimatorUtils.class) {
                animatorUtils = new AnimatorUtils();
            }
        }
        return animatorUtils;
    }

    public void rotation(View view) {
        // With a single value the animator runs from the view's current rotation to 360 degrees,
        // each turn taking 2000 ms at constant speed and restarting for the given repeat count.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", 360);
        oa.setDuration(2000);//时间
        oa.setRepeatMode(ObjectAnimator.RESTART);//重播
        oa.setRepeatCount(10000000);//重播次数
        oa.setInterpolator(new LinearInterpolator());
        oa.start();
    }

    /**
     * 调节UI的Y值
     *
     * @param view
     * @param values
     */
    public void translationY(View view, float... values) {
        // The values are translationY keyframes in pixels; with one value the view moves from its
        // current offset to it over 500 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", values);
        oa.setDuration(500);
        oa.start();
    }

    /**
     * 旋转
     *
     * @param view
     * @param values
     */
    public void rotation(View view, float values) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", values);
        // A 1 ms duration means the rotation is set almost at once, starting from the current
        // angle.
        oa.setDuration(1);
        oa.start();
    }

    /**
     * 1.0, 0.8, 1.0
     */
    public void scale(View view) {
        // Both axes shrink to 80% and return to full size together within 100 ms.
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.0f);
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleY, scaleX);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

}
