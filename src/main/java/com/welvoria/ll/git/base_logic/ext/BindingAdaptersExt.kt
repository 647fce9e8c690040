/*
 * Data-binding adapter that enlarges a view's tap area. It gives the parent a TouchDelegate
 * covering the view's hit rectangle grown by a margin in dp.
 */
package com.welvoria.ll.git.base_logic.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter

class BindingAdaptersExt {
    //该注解用于扩大控件可点击的范围
    @BindingAdapter("expandTouchArea")
    fun expandTouchArea(view: View, size: String) {
        // The hit rectangle is read 100 ms after binding rather than at binding time, when the
        // view's bounds may not be set yet.
        view.postDelayed({
            val rect = Rect()
            view.getHitRect(rect)
            // Splits on single spaces. "10" grows every side by 10dp, and "10 20" gives 10dp
            // left/right and 20dp top/bottom. Non-numeric parts count as 0. Three values, or
            // doubled spaces that change the count, hit the else branch and leave the area
            // unchanged.
            val list = size.trim().split(" ")
            val l: Int
            val t: Int
            val r: Int
            val b: Int
            when (list.size) {
                1 -> {
                    l = (list[0].toIntOrNull() ?: 0).dp2px()
                    t = l
                    r = l
                    b = l
                }
                2 -> {
                    l = (list[0].toIntOrNull() ?: 0).dp2px()
                    t = (list[1].toIntOrNull() ?: 0).dp2px()
                    r = l
                    b = t
                }
                4 -> {
                    l = (list[0].toIntOrNull() ?: 0).dp2px()
                    t = (list[1].toIntOrNull() ?: 0).dp2px()
                    r = (list[2].toIntOrNull() ?: 0).dp2px()
                    b = (list[3].toIntOrNull() ?: 0).dp2px()
                }
                else -> return@postDelayed
            }
            rect.left -= l
            rect.top -= t
            rect.right += r
            rect.bottom += b
            val touchDelegate = TouchDelegate(rect, view)
            // A ViewGroup holds only one touchDelegate, so a later call for a sibling replaces
            // this one.
            if (view.parent is ViewGroup) {
                (view.parent as ViewGroup).touchDelegate = touchDelegate
            }
        }, 100)
    }
}
