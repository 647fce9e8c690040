/*
 * Draws a divider drawable between the children of a RecyclerView and reserves room for it after
 * each item. Construction runs MyDecoration from init, which stores the context and drawable and
 * rejects any orientation other than LinearLayout's horizontal or vertical. The stored orientation
 * picks both the drawing routine in onDraw and the offset in getItemOffsets. Vertical lists get
 * horizontal bars below their items, and horizontal lists get vertical bars to the right of
 * theirs.
 */
package com.quamemex.fq.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class MyItemDecoration(context: Context, orientation: Int, drawable: Drawable) :
    RecyclerView.ItemDecoration() {

    /**
     * These must stay above init, because setOrientation compares against them while init runs,
     * before any property declared further down is initialized.
     */
    val HORIZONTAL = LinearLayout.HORIZONTAL
    val VERTICAL = LinearLayout.VERTICAL

    val ATRRS = intArrayOf(android.R.attr.listDivider)

    fun MyDecoration(context: Context, orientation: Int, drawable: Drawable) {
        this.mContext = context
        setDrawable(drawable)
        setOrientation(orientation)
    }

    init {
        MyDecoration(context, orientation, drawable)
    }

    private lateinit var mContext: Context

    private lateinit var mDivider: Drawable

    /**
     * Starts from the constructor's orientation, which setOrientation has already checked
     * during construction.
     */
    private var mOrientation = orientation

    fun setDrawable(drawable: Drawable) {
        this.mDivider = drawable
    }

    fun setOrientation(orientation: Int) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw IllegalArgumentException("invalid orientation")
        }
        this.mOrientation = orientation
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (mOrientation == VERTICAL) {
            drawVerticalLine(c, parent)
        } else {
            drawHorizontalLine(c, parent)
        }
    }

    //绘制横向 item 分割线
    fun drawHorizontalLine(c: Canvas, parent: RecyclerView) {
        val top: Int = parent.paddingTop
        val bottom: Int = parent.height - parent.paddingBottom
        var childCount: Int = parent.childCount
        // Stops before the last attached child, so no line is drawn after it, and with zero or one
        // child nothing is drawn. Example: child.right 200, rightMargin 8 and intrinsic width 2
        // give a bar from x 208 to 210, spanning the parent's padded height.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params =
                child.layoutParams as RecyclerView.LayoutParams
            val left: Int = child.right + params.rightMargin
            val right: Int = left + mDivider.intrinsicWidth
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }

    //绘制纵向 item 分割线
    fun drawVerticalLine(c: Canvas, parent: RecyclerView) {
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        var childCount: Int = parent.childCount
        // Every attached child but the last gets a full-width bar, from its bottom plus bottom
        // margin down by the drawable's intrinsic height.
        for (i in 0 until childCount - 1) {
            val child: View = parent.getChildAt(i)
            val params =
                child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            val bottom = top + mDivider.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item, the last one included, gets this space, so the last item keeps a gap without
        // a drawn line.
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.intrinsicHeight)
        } else {
            outRect.set(0, 0, mDivider.intrinsicWidth, 0)
        }
    }

}
