package com.welvoria.ll.git.base_logic.adapter.divider.lib

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the lines that [getDivider] gives for each item on its sides, and makes room for them.
 */
abstract class RDividerItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * One paint is shared by every line. Only its colour is set per line before drawing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /** The lines of the item at [itemPosition] of [itemCount], or null for none. */
    abstract fun getDivider(itemPosition: Int, itemCount: Int): RDivider?

    private fun dividerOf(view: View, parent: RecyclerView): RDivider? {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound gets no room and no lines.
        if (position == RecyclerView.NO_POSITION) return null
        // With no adapter, itemCount is given as 0.
        return getDivider(position, parent.adapter?.itemCount ?: 0)
    }

    /**
     * The offset is cut to whole pixels. For example, a width of 1.5f reserves 1 px while 1.5 px
     * is drawn.
     */
    private fun RSideLine?.size() = if (this != null && isHave) width.toInt() else 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = dividerOf(view, parent)
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        outRect.set(divider.left.size(), divider.top.size(), divider.right.size(), divider.bottom.size())
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val divider = dividerOf(child, parent) ?: continue
            val l = child.left.toFloat()
            val t = child.top.toFloat()
            val r = child.right.toFloat()
            val b = child.bottom.toFloat()
            // Each line lies just outside the child, in the room reserved by getItemOffsets. The
            // paddings shorten it along its length. For example, a left line on a child spanning 0
            // to 100 with startPadding 10 and endPadding 5 spans 10 to 95.
            divider.left?.takeIf { it.isHave }?.let { draw(c, it, l - it.width, t + it.startPadding, l, b - it.endPadding) }
            divider.top?.takeIf { it.isHave }?.let { draw(c, it, l + it.startPadding, t - it.width, r - it.endPadding, t) }
            divider.right?.takeIf { it.isHave }?.let { draw(c, it, r, t + it.startPadding, r + it.width, b - it.endPadding) }
            divider.bottom?.takeIf { it.isHave }?.let { draw(c, it, l + it.startPadding, b, r - it.endPadding, b + it.width) }
        }
    }

    private fun draw(c: Canvas, line: RSideLine, left: Float, top: Float, right: Float, bottom: Float) {
        paint.color = line.color
        c.drawRect(left, top, right, bottom, paint)
    }
}
