/*
 * Resource lookups callable on any object. Each getter uses the explicit context if one is passed,
 * otherwise one chosen by getInnerContext from the receiver's type, then reads the drawable,
 * bitmap, colour, string, integer, array or dimension from that context.
 */
package com.welvoria.ll.git.mvvm.extras

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welvoria.ll.git.core.App

fun Any.getRDrawable(@DrawableRes drawableId: Int, context: Context? = null): Drawable {
    // The non-null assertion throws if ContextCompat finds no drawable for the id.
    return ContextCompat.getDrawable(getInnerContext(context), drawableId)!!
}

fun Any.getRBitmap(@DrawableRes drawableId: Int, context: Context? = null): Bitmap {
    return BitmapFactory.decodeResource(
        getInnerContext(context).resources,
        drawableId
    )
}

fun Any.getRColor(@ColorRes colorId: Int, context: Context? = null): Int {
    return ContextCompat.getColor(getInnerContext(context), colorId)
}

fun Any.getRString(@StringRes strId: Int, context: Context? = null): String {
    return getInnerContext(context).getString(strId)
}

fun Any.getRInt(@IntegerRes integerId: Int, context: Context? = null): Int {
    return getInnerContext(context).resources.getInteger(integerId)
}

fun Any.getRIntArr(@ArrayRes arrId: Int, context: Context? = null): IntArray {
    return getInnerContext(context).resources.getIntArray(arrId)
}

fun Any.getRStringArr(@ArrayRes arrId: Int, context: Context? = null): Array<String> {
    return getInnerContext(context).resources.getStringArray(arrId)
}

fun Any.getRDimenPx(@DimenRes dimenId: Int, context: Context? = null): Int {
    // The pixel size is rounded and kept at least one pixel for a non-zero dimension, while
    // getRDimenPxOff truncates; 1.6px gives 2 versus 1, and 0.3px gives 1 versus 0.
    return getInnerContext(context).resources.getDimensionPixelSize(dimenId)
}

fun Any.getRDimenPxOff(@DimenRes dimenId: Int, context: Context? = null): Int {
    return getInnerContext(context).resources.getDimensionPixelOffset(dimenId)
}

fun Any.getRDimen(@DimenRes dimenId: Int, context: Context? = null): Float {
    return getInnerContext(context).resources.getDimension(dimenId)
}

fun Any.setRTextSize(
    vararg tv: TextView,
    size: Float
) {
    for (e in tv) {
        // The size is read as scaled pixels, so 14f follows the user's font scale.
        e.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}

private fun Any.getInnerContext(ctx: Context?): Context {
    // An explicit context wins. Otherwise a View uses its own context, a Fragment uses its context
    // or App.instance when detached, an Activity uses its application context rather than itself,
    // and any other receiver uses App.instance.
    return ctx ?: when (this) {
        is View -> context
        is Fragment -> {
            context ?: App.instance
        }
        is Activity -> {
            applicationContext
        }
        else -> {
            App.instance
        }
    }
}
