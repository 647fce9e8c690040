/*
 * Binds each HomeCourseBean row of the list to the classify2_item data-binding layout and draws
 * the old price with a strike-through.
 */
package com.quamemex.fq.main.ui.home.adapter

import android.content.Context
import android.graphics.Paint
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.databinding.Classify2ItemBinding

class Classify2LevelAdapter(val context: Context) :
    BaseQuickAdapter<HomeCourseBean, BaseViewHolder>(R.layout.classify2_item) {


    override fun convert(helper: BaseViewHolder?, item: HomeCourseBean?) {
        // The holder is force-unwrapped, so a null holder throws here.
        val mBinding = DataBindingUtil.bind(helper!!.itemView) as Classify2ItemBinding?

        mBinding?.let {
            it.data = item

            // Assigning flags replaces every earlier paint flag, leaving only strike-through and
            // anti-aliasing.
            it.tvHotSellOldPrice?.paint?.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        }
    }


}
