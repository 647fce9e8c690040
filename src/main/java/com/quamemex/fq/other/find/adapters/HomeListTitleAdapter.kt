/*
 * Binds a single title row in a vlayout list to the given string, passing it through nullSafe, and
 * registers the "more" view for child clicks on each bind.
 */
package com.quamemex.fq.other.find.adapters

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.quamemex.fq.main.R
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

/**
 * Described:首页标题
 */
class HomeListTitleAdapter : BaseDelegateAdapter<String>(
    SingleLayoutHelper(),
    R.layout.layout_home_list_title
) {
    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        addChildClickViewIds(R.id.tvMore)
        holder.setText(R.id.tvTitle, item.nullSafe())
    }
}
