// Stand-in for CoolIndicator (com.coolindicator.sdk): a thin page-load progress bar; start() shows it and runs
// it up towards 90%, complete() fills it and hides it.
package com.coolindicator.sdk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

public class CoolIndicator extends ProgressBar {
    private ObjectAnimator animator;

    public CoolIndicator(Context context) {
        this(context, null);
    }

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setIndeterminate(false);
        setVisibility(View.GONE);
    }

    public void start() {
        if (animator != null) animator.cancel();
        setVisibility(View.VISIBLE);
        setProgress(0);
        animator = ObjectAnimator.ofInt(this, "progress", 0, 90);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void complete() {
        if (animator != null) animator.cancel();
        animator = ObjectAnimator.ofInt(this, "progress", getProgress(), 100);
        animator.setDuration(200);
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (getProgress() >= 100) setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
