/*
 * Shows the same agreement list from its own layout instead of through the list base class.
 * initView starts the fetch, attaches the adapter to the layout's list and wires the back icon.
 * obserData then pushes every emission of agreementLsit into the adapter.
 */
package com.quamemex.fq.main.video.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BaseBindingLoadingViewModelFragment
import com.quamemex.fq.main.databinding.FragmentMyAgreementsBinding
import com.quamemex.fq.main.video.adapter.MyAgreementsAdapter
import com.quamemex.fq.main.video.viewmodel.MyAllAgreementsViewModel

class MyAllAgreementsFragmentNew : BaseBindingLoadingViewModelFragment<MyAllAgreementsViewModel, FragmentMyAgreementsBinding>() {
    val adapter: MyAgreementsAdapter = MyAgreementsAdapter()

    override fun createViewModel(): MyAllAgreementsViewModel = ViewModelProvider(this)[MyAllAgreementsViewModel::class.java]

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_my_agreements
    }

    override fun initView() {
        super.initView()
        // The fetch starts before the adapter is attached, and results reach the adapter only
        // through the agreementLsit observer, not from this call.
        viewModel.fetchNewData()
        mbinding.list.adapter = adapter
        mbinding.leftIconClick.setOnClickListener {
            // Finishes the whole hosting activity rather than popping a back stack entry.
            requireActivity().finish()
        }
    }

    override fun obserData() {
        super.obserData()
        viewModel?.agreementLsit?.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyAllAgreementsFragmentNew {
            val args = Bundle()
            val fragment = MyAllAgreementsFragmentNew()
            fragment.arguments = args
            return fragment
        }
    }
}
