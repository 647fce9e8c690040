/*
 * Binds each GroupLearnBean row to the customer-service list item layout and opens the
 * customer-service screen for that row's category when the row is tapped.
 */
package com.quamemex.fq.main.ui.learn.adapter

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.ItemCustomerServicelistBinding
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean
import com.welvoria.ll.git.base_logic.utils.Router

class CustomerServiceListAdapter : BaseQuickAdapter<GroupLearnBean, BaseViewHolder>(R.layout.item_customer_servicelist){
    override fun convert(helper: BaseViewHolder, item: GroupLearnBean?) {
        val binding = DataBindingUtil.bind<ItemCustomerServicelistBinding>(helper.itemView)
        binding?.setData(item)
        helper.itemView.setOnClickListener {

            // A null item sends a null category id, and the second argument is always null here.
            Router.jumpCustomerServiceActivity(item?.categoryId, null)
        }
    }
}
