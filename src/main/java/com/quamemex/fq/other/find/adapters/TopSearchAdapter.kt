/*
 * Binds a one-row search header in a vlayout delegate list, with a search entry and a message
 * entry that shows a count badge. Both entries log an event and then navigate. The badge text
 * comes from msgNumber on each bind.
 */
package com.quamemex.fq.other.find.adapters

import android.view.View
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.quamemex.fq.main.R
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.utils.GTUtils
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

/**
 * msgNumber is mutable, but convert reads it only when the row is bound, so a new value shows
 * after a rebind.
 */
class TopSearchAdapter(var msgNumber: String) :
    BaseDelegateAdapter<String>(SingleLayoutHelper(), R.layout.layout_home_top_search, 1) {

    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        holder.getView<View>(R.id.tvSearch).run {
            setOnClickListener {
                // Fast repeat taps are dropped before the event is logged.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                GTUtils.onEvent("发现-搜索")
                ARouterUtils.gotoSearchActivity()
            }
        }
        holder.getView<View>(R.id.flMsg).run {
            // The message tap goes through loginClick rather than a plain click listener.
            loginClick {
                GTUtils.onEvent("发现-消息")
                ARouterUtils.gotoCommonActivity(null, 1013, 0)
            }
        }
        holder.setText(R.id.tvMessageNumber, msgNumber)
        // The badge is hidden whenever msgNumber.isEmpty() returns true.
        holder.setGone(R.id.tvMessageNumber, msgNumber.isEmpty())
    }
}
