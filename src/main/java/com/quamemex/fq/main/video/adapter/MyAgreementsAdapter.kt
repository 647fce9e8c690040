/*
 * Lists agreements through data binding. Tapping a row opens the web view screen with the
 * agreement's name as the title and its content as the url, using type 5.
 */
package com.quamemex.fq.main.video.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.WebViewBean
import com.quamemex.fq.main.databinding.ItemMyAgreementsBinding
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean

class MyAgreementsAdapter : BaseQuickAdapter<AgreementBean.Agreement, BaseViewHolder>(R.layout.item_my_agreements) {
    override fun convert(helper: BaseViewHolder, item: AgreementBean.Agreement) {
        // bind returns null if the row layout is not a data-binding layout, and the let then skips
        // the binding.
        val binding: ItemMyAgreementsBinding? = DataBindingUtil.bind(helper.itemView)
        binding?.let {
            it.setData(item)
        }
        helper.itemView.setOnClickListener {
            val bean = WebViewBean()
            bean.title = item.agreementName
            bean.type = 5
            // agreementContent is passed as the url field of the web view bean.
            bean.url = item.agreementContent
            ARouterUtils.gotoWebViewActivity(bean)
        }
    }
}
