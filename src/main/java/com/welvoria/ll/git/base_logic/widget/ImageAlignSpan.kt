package com.welvoria.ll.git.base_logic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An inline icon centred on the line's text, moved down by [offsetDp] dp (negative moves it up).
 */
class ImageAlignSpan(context: Context, @DrawableRes resId: Int, private val offsetDp: Float = 0f) :
    ImageSpan(context, resId) {

    /**
     * Read once so the draw pass can turn offsetDp into pixels.
     */
    private val density = context.resources.displayMetrics.density

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val center = fontFm.ascent + fontHeight / 2
            // Grows the line only when the icon is taller than the text, so the icon is not
            // clipped.
            fm.ascent = minOf(fontFm.ascent, center - rect.height() / 2)
            fm.descent = maxOf(fontFm.descent, center + rect.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The advance is the drawable's right bound.
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // (descent + ascent) / 2 is the text centre relative to baseline y. With ascent -28 and
        // descent 8 this is -10, so a 20 px icon starts at y - 20.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2 + offsetDp * density
        canvas.save()
        canvas.translate(x, transY)
        d.draw(canvas)
        canvas.restore()
    }
}
