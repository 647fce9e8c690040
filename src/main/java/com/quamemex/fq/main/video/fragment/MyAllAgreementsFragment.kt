/*
 * Shows the user's agreements as a list without paging. The list base class gets its adapter from
 * setAdpter, and the view model is obtained per fragment through ViewModelProvider. Each value
 * published on agreementLsit replaces the list contents through setNewData.
 */
package com.quamemex.fq.main.video.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.quamemex.fq.main.base.BaseBindingListViewModelFragment
import com.quamemex.fq.main.video.adapter.MyAgreementsAdapter
import com.quamemex.fq.main.video.viewmodel.MyAllAgreementsViewModel
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean

class MyAllAgreementsFragment : BaseBindingListViewModelFragment<MyAllAgreementsViewModel, AgreementBean.Agreement,MyAgreementsAdapter>() {
    /**
     * Created with the fragment and returned unchanged by setAdpter, so the base class and this
     * fragment share one instance.
     */
    val adapter: MyAgreementsAdapter = MyAgreementsAdapter()
    override fun setAdpter(): MyAgreementsAdapter {
        return adapter
    }

    override fun createViewModel(): MyAllAgreementsViewModel = ViewModelProvider(this)[MyAllAgreementsViewModel::class.java]

    override fun setTitleName(): String {
        return "我的协议"
    }

    override fun obserData() {
        super.obserData()
        viewModel?.agreementLsit?.observe(viewLifecycleOwner) {
            setNewData(it)
        }
    }
    /**
     * Load-more and pull-to-refresh are both off, so the list changes only when agreementLsit
     * emits.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }
    companion object {
        @JvmStatic
        fun newInstance(): MyAllAgreementsFragment {
            val args = Bundle()
            val fragment = MyAllAgreementsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
