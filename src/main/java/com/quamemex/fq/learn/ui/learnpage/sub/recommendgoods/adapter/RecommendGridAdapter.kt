/*
 * Binds recommended-goods entries into a two-column grid section of a delegate-adapter list,
 * filling each cell's cover image, title, description and price labels. Each bind first sets the
 * cell's visibility from the price and only then fills the views, with price text formatted by
 * StringUtil.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods.adapter

import android.widget.TextView
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.quamemex.fq.main.R
import com.quamemex.fq.main.utils.StringUtil
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.bean.store.RecommendGoodsData
import com.welvoria.ll.git.base_logic.ext.addDelLine
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

/**
 * GridLayoutHelper(2) gives two columns, and autoExpand = false keeps the cells of a short last
 * row at normal width.
 */
class RecommendGridAdapter
    : BaseDelegateAdapter<RecommendGoodsData.RecommendGoods>(
    mHelper = GridLayoutHelper(2).apply { autoExpand = false },
    mLayoutResId = R.layout.item_recommend_goods,
) {

    override fun convert(holder: BaseViewHolder, item: RecommendGoodsData.RecommendGoods?, position: Int) {
        // A null item or a null nowPrice counts as 0.0, so visibility is set before the null
        // check, and a null item leaves the cell visible but unfilled.
        val nowPrice = item?.nowPrice ?: 0.0
        // A price of -1 hides the item
        holder.itemView.setVisible(if (nowPrice == -1.0) false else true)
        item ?: return

        item.display(holder.getView(R.id.ivCover), item.backImg, errorHolder = R.drawable.hot_sell_icon)

        holder.setText(R.id.tvTitle, nullSafe(item.longName, ""))
        holder.setText(R.id.tvDesc, nullSafe(item.desp, ""))

        // Only exactly 0.0 shows the free label 免费; any other value, such as 12.0, goes through
        // loseZeroAppendRmb.
        holder.setText(R.id.tvNowPrice, if (nowPrice == 0.0) "免费" else StringUtil.loseZeroAppendRmb(nowPrice))
        // The old price is hidden when the item is free, when oldPrice is empty, or when
        // showOldPrice() is false.
        holder.setGone(R.id.tvOldPrice, nowPrice == 0.0 || isEmpty(item.oldPrice) || !item.showOldPrice())
        // The text and the strike-through are set even when the view is gone, and a null oldPrice
        // is formatted as 0.0.
        holder.setText(R.id.tvOldPrice, StringUtil.loseZeroAppendRmb(item.oldPrice ?: 0.0))
        holder.getView<TextView>(R.id.tvOldPrice).addDelLine()
    }

}
