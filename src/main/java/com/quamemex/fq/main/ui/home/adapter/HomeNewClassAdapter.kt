/*
 * Binds new-course items into cards with a struck-through old price shown only when showOldPrice
 * allows, and sets each card's left margin from margintType: -1 gives 18dp, anything else 0.
 */
package com.quamemex.fq.main.ui.home.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.databinding.HomeItemNewcouseBinding
import com.quamemex.fq.main.video.utils.DensityUtil
import com.welvoria.ll.git.base_logic.ext.addDelLine
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.utils.LogUtils

class HomeNewClassAdapter : BaseQuickAdapter<HomeCourseBean, BaseViewHolder>(R.layout.home_item_newcouse) {

    override fun convert(helper: BaseViewHolder?, item: HomeCourseBean) {
        val viewBinding = DataBindingUtil.bind<HomeItemNewcouseBinding?>(helper!!.itemView)
        // The null case is logged, and the ?. calls below skip the price views for it.
        if (viewBinding == null){
            LogUtils.e("binding","bindingEmpty")
        }
        viewBinding?.itemData = item
        viewBinding?.tvNewClassOldMoney?.addDelLine()
        viewBinding?.tvNewClassOldMoney?.setVisible(item.showOldPrice())
        // Both branches set the margin explicitly because RecyclerView reuses views, so a card
        // bound after a -1 item would otherwise keep the 18dp margin.
        if (item.margintType == -1) {
            val parent = viewBinding!!.parent as ConstraintLayout
            val layoutParams: RecyclerView.LayoutParams =
                parent.layoutParams as RecyclerView.LayoutParams
            // dip2px converts 18dp to pixels for this context's screen density.
            layoutParams.leftMargin = DensityUtil.dip2px(parent.context, 18f)
            parent.layoutParams = layoutParams
        } else {
            val parent = viewBinding!!.parent as ConstraintLayout
            val layoutParams: RecyclerView.LayoutParams =
                parent.layoutParams as RecyclerView.LayoutParams
            layoutParams.leftMargin = 0
            parent.layoutParams = layoutParams
        }

    }
}
