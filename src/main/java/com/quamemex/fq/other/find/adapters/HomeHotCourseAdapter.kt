/*
 * Renders hot-course products in a grid of spanCount columns, two by default, and opens the
 * product detail on tap. Each cell's margins depend on its column. The old price is struck through
 * and shown only when showOldPrice() holds. A tap is logged with the product name and then routed
 * by the item's type and goodsId.
 */
package com.quamemex.fq.other.find.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.layout.GridLayoutHelper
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
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

/**
 * Described:最热课程
 */
class HomeHotCourseAdapter(private val spanCount: Int = 2) :
    BaseDelegateAdapter<HomeGoodsCourse>(
        GridLayoutHelper(spanCount).apply {
            /**
             * With auto-expand off, a short last row keeps cells at full-grid width.
             */
            setAutoExpand(false)
        }, R.layout.item_home_hot_course
    ) {

    override fun convert(holder: BaseViewHolder, item: HomeGoodsCourse?, position: Int) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Column 0 gets start 15 and end 5, and every other column gets start 5 and end 15.
            // With two columns, position 3 is column 1, giving start 5 and end 15. With more
            // columns, the middle columns get the same margins as the last one.
            marginStart = getRDimenPx(if (position % spanCount == 0) com.welvoria.ll.git.core.R.dimen.dp_15 else com.welvoria.ll.git.core.R.dimen.dp_5)
            marginEnd = getRDimenPx(if (position % spanCount == 0) com.welvoria.ll.git.core.R.dimen.dp_5 else com.welvoria.ll.git.core.R.dimen.dp_15)
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Fast repeat taps are dropped before logging or navigation.
                if (ClickUtils.isFastClick()) return
                item?.run {
                    GeTuiEventManager.gsManagerEnentAttribute(
                        "发现-热销推荐-","商品名称",item.longName)
                    // type and goodsId come from the item, so the detail screen is chosen per
                    // product.
                    ARouterUtils.toGoodsDetail(type, goodsId)
                }
            }
        })
        item?.run {
            display(holder.getView(R.id.ivPic), backImg)
            holder.setText(R.id.tvHotSellTitle, longName.nullSafe())
            holder.setText(R.id.tvHotSellDesc, desp.nullSafe())
            holder.setText(R.id.tvHotSellNowPrice, curPrice)
            holder.setText(R.id.tvHotSellOldPrice, oldPrice_2)
            val tvOldPrice = holder.getView<TextView>(R.id.tvHotSellOldPrice)
            // The strike-through is applied on every bind, and visibility alone decides whether
            // the old price appears.
            tvOldPrice.addDelLine()
            tvOldPrice.setVisible(item.showOldPrice())
        }
    }
}
