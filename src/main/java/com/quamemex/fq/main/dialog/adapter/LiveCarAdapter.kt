/*
 * Binds each course to a cart row in the live room through data binding, and lets the host react
 * to its two buy buttons. The struck-through old price shows only when showOldPrice() says so. Buy
 * now is selected while the course is not over. The cart button is also selected only when
 * checkIsType3OrType4() is false.
 */
package com.quamemex.fq.main.dialog.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.databinding.ItemLiveCarBinding
import com.welvoria.ll.git.base_logic.ext.addDelLine
import com.welvoria.ll.git.base_logic.ext.setVisible

class LiveCarAdapter : BaseQuickAdapter<HomeCourseBean, BaseViewHolder>(R.layout.item_live_car) {

    override fun convert(helper: BaseViewHolder?, item: HomeCourseBean?) {
        val binding = DataBindingUtil.bind<ItemLiveCarBinding>(helper!!.itemView)!!
        with(binding) {
            data = item
            oldPrice.addDelLine()
            oldPrice.setVisible(item != null && item.showOldPrice())
            buyNow.isSelected = !item!!.isOver
            buyCar.isSelected = !item.isOver && !item.checkIsType3OrType4()
            // Registering these child ids sends taps on the two buttons to the adapter's
            // item-child click listener instead of the row click.
            helper.addOnClickListener(R.id.buy_now)
            helper.addOnClickListener(R.id.buy_car)
        }
    }
}
