/*
 * Binds one course card per HomeGoodsCourse, filling picture, title and prices, and sends taps to
 * the goods detail screen. Every view property it touches, including the start margin, is written
 * again on every bind.
 */
package com.quamemex.fq.other.find.adapters

import android.view.ViewGroup
import android.widget.TextView
import com.quamemex.fq.main.R
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.GeTuiEventManager
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.bean.home.HomeGoodsCourse
import com.welvoria.ll.git.base_logic.ext.addDelLine
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

/**
 * 新课尝鲜
 */
class NewCourseTempAdapter :
    QuickAdapter<HomeGoodsCourse>(R.layout.item_home_new_course_temp) {
    override fun convert(
        holder: BaseViewHolder,
        item: HomeGoodsCourse?,
        position: Int
    ) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Only the first card gets the dp_18 leading inset. Every other position is reset to
            // 0, so a recycled first card does not carry its inset to another position.
            it.marginStart = if (position == 0) getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_18) else 0
        }
        holder.itemView.setOnClickListener {
            // Taps that isFastClick reports as too quick are dropped, and a null item makes the
            // tap do nothing.
            if (!ClickUtils.isFastClick()) {
                item?.apply {
                    GeTuiEventManager.gsManagerEnentAttribute(
                        "发现-新课尝鲜-",
                        "商品名称",
                        item.longName
                    )
                    ARouterUtils.toGoodsDetail(
                        type,
                        goodsId
                    )
                }
            }
        }
        item?.apply {
            item.display(holder.getView(R.id.ivPic), item.backImg)
            holder.setText(R.id.tvNewCourseTempTitle, item.longName.nullSafe())
            holder.setText(R.id.tvCurPrice, item.curPrice)
            holder.setText(R.id.tvOldPrice, item.oldPrice_2)
            // The old price is struck through on every bind and shown only when showOldPrice() is
            // true.
            holder.getView<TextView>(R.id.tvOldPrice).let {
                it.addDelLine()
                it.setVisible(item.showOldPrice())
            }
        }
    }
}
