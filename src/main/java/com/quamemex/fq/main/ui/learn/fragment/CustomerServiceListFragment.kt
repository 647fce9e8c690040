/*
 * Lists GroupLearnBean rows through a CustomerServiceListAdapter, with refresh, load-more and the
 * title bar all turned off. The rows come only from the view model's groupLearnBean LiveData: each
 * emitted value is handed to setNewData.
 */
package com.quamemex.fq.main.ui.learn.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.quamemex.fq.main.base.BaseBindingListViewModelFragment
import com.quamemex.fq.main.ui.learn.adapter.CustomerServiceListAdapter
import com.quamemex.fq.main.ui.learn.viewModel.CustomerServiceViewModle
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean

class CustomerServiceListFragment :
    BaseBindingListViewModelFragment<CustomerServiceViewModle, GroupLearnBean, CustomerServiceListAdapter>() {
    override fun setAdpter(): CustomerServiceListAdapter = CustomerServiceListAdapter()

    override fun createViewModel(): CustomerServiceViewModle =
        ViewModelProvider(this).get(CustomerServiceViewModle::class.java)

    override fun obserData() {
        super.obserData()
        // Observed with the fragment as owner, so updates stop once the fragment is destroyed.
        viewModel.groupLearnBean.observe(this) {
            setNewData(it)
        }
    }

    companion object {
        fun newInstance(): CustomerServiceListFragment {
            val args = Bundle()
            val fragment = CustomerServiceListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun hideTitle() = true

    override fun setTitleName(): String = ""
    /**
     * With refresh and load-more both off, the list shows only what the view model posts.
     */
    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

}
