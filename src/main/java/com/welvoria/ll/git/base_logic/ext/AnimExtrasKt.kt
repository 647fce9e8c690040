/*
 * View animation helpers. Each one builds ObjectAnimators through generateAnimator, bundles them
 * into one AnimatorSet through animStart, and starts them together. rotate returns the set so
 * callers can cancel it or attach listeners; alpha and scale discard it.
 */
package com.welvoria.ll.git.base_logic.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 旋转动画
 */
fun View.rotate(r: Float, duration: Long = 500, repeatNum: Int? = null, interpolator: TimeInterpolator = DecelerateInterpolator()): AnimatorSet {
    val animatorList = mutableListOf<ObjectAnimator>()
    // Animates from the current rotation to the absolute angle r, not by r degrees.
    animatorList.add(generateAnimator("rotation", repeatNum, rotation, r))
    return animatorList.animStart(duration, interpolator)
}

fun View.alpha(a: Float, duration: Long = 500, repeatNum: Int? = null) {
    listOf(generateAnimator("alpha", repeatNum, this.alpha, a)).animStart(duration)
}

/**缩放动画*/
fun View.scale(d: Float, duration: Long = 300, repeatNum: Int? = null) {
    // Skips the animation when scaleX already equals the target, so repeated calls do not replay
    // it.
    if (scaleX == d) return

    // Both axes animate toward 1 in either case. A target below 1 runs from 1 down to d, e.g. 0.8
    // gives 1→0.8. A larger target starts enlarged and settles back, e.g. 1.2 gives 1.2→1.
    listOf(
        generateAnimator(
            "scaleX",
            repeatNum,
            if (d < 1f) 1f else d,
            if (d < 1f) d else 1f
        ),
        generateAnimator(
            "scaleY",
            repeatNum,
            if (d < 1f) 1f else d,
            if (d < 1f) d else 1f
        )
    ).animStart(duration)
}

/**
 * 动画开始
 */
fun List<ObjectAnimator>.animStart(
    duration: Long = 200,
    interpolator: TimeInterpolator = DecelerateInterpolator()
) = AnimatorSet().apply {
    playTogether(this@animStart)
    this.interpolator = interpolator
    this.duration = duration
    start()
}

/**
 * 配置自定义属性的方法
 */
fun View.generateAnimator(pName: String = "rotation", repeatNum: Int? = null, vararg vals: Float): ObjectAnimator {
    val animator = ObjectAnimator.ofFloat(this, pName, *vals)
    // The repeat count is set only when given; otherwise ObjectAnimator's default of 0 plays the
    // animation once.
    repeatNum?.also { animator.repeatCount = it }
    return animator
}
