/*
 * Fills each exam group row with its group name followed by a full-width colon and its
 * description. The description view is hidden when isEmpty reports the description empty.
 */
package com.quamemex.fq.question.ui.findbottomtest.findbottom

import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.bean.question.findbottom.FindBotExamInfo
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class FindBotTestDescAdapter : QuickAdapter<FindBotExamInfo.Group>(R.layout.item_find_bot_test_desc) {

    override fun convert(holder: BaseViewHolder, item: FindBotExamInfo.Group?, position: Int) {
        // A null item sets nothing, so a recycled row keeps whatever text it showed before.
        item?.let {
            holder.setText(R.id.tvGroupName, nullSafe(it.groupName, "") + "：")
            holder.setText(R.id.tvDesc, nullSafe(it.description))
            holder.setGone(R.id.tvDesc, it.description.isEmpty())
        }
    }
}
