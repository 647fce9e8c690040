package com.welvoria.ll.git.base_logic.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Keeps the room of its text but draws nothing: an indent as wide as the covered characters.
 */
class HoldSpan : ReplacementSpan() {
    /**
     * As wide as the covered text, so what follows starts where it would have. fm is left to the
     * paint's metrics.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        if (text == null) 0 else paint.measureText(text, start, end).toInt()

    /**
     * Draws nothing, so the covered text stays blank.
     */
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
    }
}
