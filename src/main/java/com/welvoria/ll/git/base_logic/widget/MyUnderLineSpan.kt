package com.welvoria.ll.git.base_logic.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws its text with the styles of the other spans and a line of [lineColor] under it (shown
 * even where a click span turns the paint's own underline off).
 */
class MyUnderLineSpan(private val lineColor: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Fills fm from the paint so the line keeps the text's own height.
        if (fm != null) paint.getFontMetricsInt(fm)
        return if (text == null) 0 else paint.measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null) return
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        val color = paint.color
        val width = paint.measureText(text, start, end)
        // Half the descent below the baseline, clear of most glyph bottoms.
        val lineY = y + paint.fontMetrics.descent / 2
        paint.color = lineColor
        val stroke = paint.strokeWidth
        // At least 1 px and thicker with bigger text: 32 px text gives 2 px.
        paint.strokeWidth = maxOf(1f, paint.textSize / 16)
        canvas.drawLine(x, lineY, x + width, lineY, paint)
        // Stroke and colour are put back because the same paint draws the rest of the line.
        paint.strokeWidth = stroke
        paint.color = color
    }
}
