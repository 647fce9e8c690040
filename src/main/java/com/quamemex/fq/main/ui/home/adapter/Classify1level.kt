/*
 * Feeds a list of goods categories into two row layouts picked by each item's itemType: type 1
 * gets the content layout with the item and the shared click listener bound, and any other type
 * falls to the title layout with only the item bound.
 */
package com.quamemex.fq.main.ui.home.adapter

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.GoodsCategories
import com.quamemex.fq.main.databinding.ActivityClassify1ContentBinding
import com.quamemex.fq.main.databinding.Classify1evelTitleBinding
import com.quamemex.fq.main.listener.OnAdapterItemClickListener

class Classify1level(context: Context, list: List<GoodsCategories>, val listener: OnAdapterItemClickListener<GoodsCategories>): BaseMultiItemQuickAdapter<GoodsCategories, BaseViewHolder>(list) {

    init {
        addItemType(0, R.layout.classify1evel_title)
        addItemType(1, R.layout.activity_classify1_content)

    }

    override fun convert(helper: BaseViewHolder?, item: GoodsCategories) {
        val itemType = item.itemType
        // Only type 1 rows get the listener bound; every other type is bound as a title row with
        // the item alone.
        if (itemType == 1){
            var viewBinding = DataBindingUtil.bind<ActivityClassify1ContentBinding>(helper!!.itemView)
            viewBinding?.data = item
            viewBinding?.listener = listener
        }else{
            var viewBinding = DataBindingUtil.bind<Classify1evelTitleBinding>(helper!!.itemView)
            viewBinding?.data = item
        }
    }
}
