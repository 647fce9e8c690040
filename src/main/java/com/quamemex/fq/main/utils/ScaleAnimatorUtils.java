/*
 * Gives a view a 500 ms springy bounce by scaling X and Y together through 1.5, 1.2, 1, 0.5, 0.7
 * and back to 1.
 */
package com.quamemex.fq.main.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Des:缩放仿弹力动画效果
 */
public class ScaleAnimatorUtils {
    public static void setScalse(View view){
        AnimatorSet animSet = new AnimatorSet();
        //X轴缩放
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.5F,1.2F,1F,0.5F,0.7F,1F});
        //Y轴缩放
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.5F,1.2F,1F,0.5F,0.7F,1F});
        //组合动画
        animSet.play(scaleX).with(scaleY);
        animSet.setDuration(500);
        animSet.start();
    }
}
