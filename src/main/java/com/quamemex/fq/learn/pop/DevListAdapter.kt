/*
 * Binds screen-projection devices into a list, one item_tv_device row per device, showing each
 * device's name.
 */
package com.quamemex.fq.learn.pop

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev
import com.quamemex.fq.main.R
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class DevListAdapter : QuickAdapter<AliPlayerScreenProjectDev>(R.layout.item_tv_device) {

    override fun convert(holder: BaseViewHolder, item: AliPlayerScreenProjectDev?, position: Int) {
        // A null item or a null name shows the text "null", because Kotlin's toString on a
        // nullable value returns that.
        holder.setText(R.id.tvDevice, item?.name.toString())
    }
}
