/*
 * Binds one card row with a title, an optional "more" link and a nested RecyclerView driven by the
 * supplied adapter. The first bind gives the supplied layoutManager to the nested list. Later
 * binds keep whatever manager the list already has, because a LayoutManager can be attached to
 * only one RecyclerView. When both managers are LinearLayoutManager, only the orientation is
 * copied across.
 */
package com.quamemex.fq.other.find.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.quamemex.fq.main.R
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

open class HomeCardRvAdapter(val layoutManager: RecyclerView.LayoutManager,
                             val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
                             val showMore: Boolean) :
    BaseDelegateAdapter<String>(SingleLayoutHelper(), R.layout.layout_home_card_rv, 1) {
    /**
     * Set to false after the first bind, so the supplied layoutManager is assigned once per
     * adapter instance.
     */
    private var needAttachRv = true
    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        addChildClickViewIds(R.id.tvMore)
        holder.setText(R.id.tvCardName, item.nullSafe())
        holder.setGone(R.id.tvMore, !showMore)
        holder.getView<RecyclerView>(R.id.rvList).run {
            if (needAttachRv) {
                needAttachRv = false
                layoutManager = this@HomeCardRvAdapter.layoutManager
            } else {
                // A non-linear existing manager, or a non-linear supplied one, is left as it is.
                layoutManager?.run {
                    if (this is LinearLayoutManager) {
                        if (this@HomeCardRvAdapter.layoutManager is LinearLayoutManager) {
                            orientation = this@HomeCardRvAdapter.layoutManager.orientation
                        }
                    }
                }
            }
            // The supplied adapter is assigned again on every bind.
            adapter = this@HomeCardRvAdapter.adapter
        }
    }
}
