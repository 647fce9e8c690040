/*
 * Lists agreements that still need signing, each numbered by its position and bound through data
 * binding. Tapping a row sets signType to 1 on the item itself and passes it to the web view
 * screen inside a rich-text WebViewBean.
 */
package com.quamemex.fq.main.video.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.WebViewBean
import com.quamemex.fq.main.databinding.ItemNnedSignBinding
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean

class NeedSignAdapter : BaseQuickAdapter<AgreementBean.Agreement, BaseViewHolder>(R.layout.item_nned_sign) {
    override fun convert(helper: BaseViewHolder, item: AgreementBean.Agreement) {
        val binding: ItemNnedSignBinding? = DataBindingUtil.bind(helper.itemView)
        binding?.let {
            it.setData(item)
        }
        // layoutPosition is zero-based, so the first row is labelled "1.", the second "2." and so
        // on.
        binding?.let { it.setDataindex((helper.layoutPosition + 1).toString() + ".") }
        helper.itemView.setOnClickListener {
            val bean = WebViewBean()
            // The bean is marked as rich text and carries the agreement object instead of a url.
            bean.setRichText(true)
            bean.title = item.agreementName
            item.courseId = item.courseId
            // This writes to the list item itself, so the value stays set on that item after the
            // screen opens.
            item.signType = 1
            item.coursename = item.coursename
            bean.agreement = item
            ARouterUtils.gotoWebViewActivity(bean)
        }
    }
}
