/*
 * Binds each SKU of a shop item to one chip in a flow list. The chip shows the SKU name, and
 * tapping it toggles its checked state. Already-bought SKUs are greyed out, left unchecked and
 * made unclickable.
 */
package com.quamemex.fq.main.dialog.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.EntityShopDetailBean
import com.quamemex.fq.main.databinding.ItemFlowBinding

class FlowAdapterNew : BaseQuickAdapter<EntityShopDetailBean.SkusBean, BaseViewHolder>(R.layout.item_flow) {

    override fun convert(helper: BaseViewHolder?, item: EntityShopDetailBean.SkusBean) {
        // The row view is bound again on every convert call, and the binding is assumed to exist.
        val binding = DataBindingUtil.bind<ItemFlowBinding>(helper!!.itemView)!!
        with(binding) {
            tvFlow.text = item.skuName
            // A bought SKU cannot be picked, so its chip is shown unchecked in grey.
            if (item.isBuyed) {
                helper.itemView.isClickable = false
                tvFlow.isChecked = false
                tvFlow.setTextColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.color_888888))
            }

            helper.itemView.setOnClickListener {
                tvFlow.isChecked = !tvFlow.isChecked
                notifyDataSetChanged()
            }
            // This has to come after setOnClickListener, because setting a listener makes the view
            // clickable again and would undo the block above for bought SKUs.
            helper.itemView.isClickable = !item.isBuyed
        }
    }
}
