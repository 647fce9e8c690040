/*
 * Binds hot-sell course items into a card with a struck-through old price shown only when the item
 * asks for it. The isHome flag is copied to the binding and also picks how the 6dp spacing is
 * applied: off the home screen through the shadow view's shadow margin and radius, on it through
 * plain layout margins on the shadow view.
 */
package com.quamemex.fq.main.ui.home.adapter

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.databinding.HomeHotSellItemBinding
import com.quamemex.fq.main.video.utils.DensityUtil
import com.welvoria.ll.git.base_logic.ext.addDelLine
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.mvvm.extras.getRDimenPx

class HomeHotSellAdapter(val context: Context, val isHome: Boolean):BaseQuickAdapter<HomeCourseBean , BaseViewHolder>(R.layout.home_hot_sell_item) {

    var dp = DensityUtil.dip2px(context, 7.5f);
    override fun convert(helper: BaseViewHolder?, item: HomeCourseBean) {
        val viewBinding = DataBindingUtil.bind<HomeHotSellItemBinding>(helper!!.itemView)
        viewBinding?.apply {
            data = item
            isHome = this@HomeHotSellAdapter .isHome
            // The strike line is added on every bind, while visibility follows showOldPrice for
            // each item.
            tvHotSellOldPrice.addDelLine()
            tvHotSellOldPrice.setVisible(item.showOldPrice())
            val sixDp = this@HomeHotSellAdapter.getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_6)
            if (this@HomeHotSellAdapter.isHome.not()){
                shadowView.setShadowMargin(sixDp, sixDp, sixDp, sixDp)
                shadowView.setShadowRadius(sixDp)
            }else{
                // This cast needs the shadow view's parent to supply margin layout params, or it
                // throws ClassCastException.
                shadowView.layoutParams!!.let {
                    it as ViewGroup.MarginLayoutParams
                    it.setMargins(sixDp, sixDp, sixDp, sixDp)
                }
            }
        }
        if (item.nowPrice != null && item.nowPrice!!.toInt() == 0){
            viewBinding!!.tvHotSellNowPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }else {
            viewBinding!!.tvHotSellNowPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
    }
}
