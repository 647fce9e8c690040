/*
 * Renders each quick-look SKU as a name plus a hand-built table of its courses. For every bound
 * item, convert clears the LinearLayout container and calls addCourseItem once for a header row
 * (position -1), then once per course in sorted order. addCourseItem inflates a row, styles it
 * from its position and appends it. The header and the last row get the rounded corners, and body
 * rows alternate background colours.
 */
package com.quamemex.fq.main.ui.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.quamemex.fq.main.R
import com.welvoria.ll.git.base_logic.bean.goods.CourseQuickLookData
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setBold
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import com.ruffian.library.widget.RTextView

/**
 * 课程速查
 */
class CourseQuickLookAdapter :
    QuickAdapter<CourseQuickLookData.CourseQuickLookSku>(R.layout.item_course_quick_look) {
    private val oddBgColor = Color.parseColor("#F5F8FF")
    private val evenBgColor = Color.WHITE

    override fun convert(
        holder: BaseViewHolder,
        item: CourseQuickLookData.CourseQuickLookSku?,
        position: Int
    ) {
        item?.run {
            holder.setText(R.id.tvGoodsName, this.skuName.nullSafe())
            val llCourses = holder.getView<LinearLayout>(R.id.llCourses)
            // Holders are recycled, so rows from a previously bound item must be dropped before
            // rebuilding, or the table would grow on every bind.
            llCourses.removeAllViews()
            // A negative position marks the header, and the listSize of 0 is not used for it.
            addCourseItem(llCourses, 0, -1, null)
            this.courses?.run {
                // Here this is the course list, so each row receives the list size and can tell
                // when it is last. A null or empty list leaves only the header.
                sorted().forEachIndexed { index, goodsItem ->
                    addCourseItem(llCourses, this.size, index, goodsItem)
                }
            }
        }
    }

    private fun addCourseItem(
        llCourses: LinearLayout,
        listSize: Int,
        position: Int,
        goodsItem: CourseQuickLookData.CourseQuickLookSku.CourseQuickLookCourse?
    ) {
        val newItem =
            LayoutInflater.from(llCourses.context).inflate(R.layout.layout_course_quick_look_items, null)
        val tvType = newItem.findViewById<RTextView>(R.id.tvType)
        val tvSkuName = newItem.findViewById<TextView>(R.id.tvSkuName)
        val tvValidDay = newItem.findViewById<RTextView>(R.id.tvValidDay)

        val isBoldTitle = position < 0

        tvType.setBold(isBoldTitle)
        tvSkuName.setBold(isBoldTitle)
        tvValidDay.setBold(isBoldTitle)
        val dimenPx = llCourses.getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_18).toFloat()
        // 添加头部
        if (isBoldTitle) {
            val headerBgColor = Color.parseColor("#A9FFF2")
            tvType.helper.setBackgroundColorNormal(headerBgColor)
            tvType.helper.setCornerRadiusTopLeft(dimenPx)
            tvType.text = "类型"

            tvSkuName.setBackgroundColor(headerBgColor)
            tvSkuName.text = "课程名称"

            tvValidDay.helper.setBackgroundColorNormal(headerBgColor)
            tvValidDay.helper.setCornerRadiusTopRight(dimenPx)
            tvValidDay.text = "有效期(天)"
        } else {
            // With three courses only index 2 matches, which gives it the bottom corners that
            // close the table.
            val isLastIndex = position == listSize - 1
            // Index 0 is white, 1 is light blue, 2 is white again, and so on.
            val bgColor = if (position % 2 == 0) evenBgColor else oddBgColor
            tvType.helper.setBackgroundColorNormal(bgColor)
            tvSkuName.setBackgroundColor(bgColor)
            tvValidDay.helper.setBackgroundColorNormal(bgColor)
            if (isLastIndex) {
                // 是最后一个，左右下要加圆角
                tvType.helper.setCornerRadiusBottomLeft(dimenPx)
                tvValidDay.helper.setCornerRadiusBottomRight(dimenPx)
            }
            goodsItem?.run {
                tvType.text = this.courseType
                tvSkuName.text = this.courseName.nullSafe()
                // A missing validity shows as 0.
                tvValidDay.text = (this.indate ?: 0).toString()
            }
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Body rows are spaced from the row above, and the header sits flush at the top.
        layoutParams.topMargin =
            if (position >= 0) llCourses.getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_2) else 0
        llCourses.addView(newItem, layoutParams)
    }
}
