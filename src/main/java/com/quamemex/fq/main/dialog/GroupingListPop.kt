/*
 * Bottom popup that lists groupings: it inflates its layout, attaches the adapter to the list and
 * closes from the close icon, with its height capped well below the popup maximum.
 */
package com.quamemex.fq.main.dialog

import android.content.Context
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.PopGroupingListBinding
import com.quamemex.fq.main.ui.home.adapter.GroupingListAdapter
import com.welvoria.ll.git.base_logic.pop.base.BottomPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils

class GroupingListPop(context: Context) : BottomPopView<PopGroupingListBinding>(context) {

   /**
    * Created with null data and exposed as a var, so callers supply the items through this
    * adapter.
    */
   var mGroupingListAdapter = GroupingListAdapter(null)

    override fun getImplLayoutId(): Int {
        return R.layout.pop_grouping_list
    }

    override fun onCreate() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.rvGrouping.adapter = mGroupingListAdapter



    }

    override fun getMaxHeight(): Int {
        // The height is 60% of PopUtils' maximum, truncated; for example, 2000 becomes 1200.
        return (PopUtils.getMaxHeight(context) * .6).toInt()
    }
}
