/*
 * Shows the news list for one category, as one page of the headline pager. newInstance stores the
 * category in the arguments. getBundle reads it back and gives it to the view model. The news
 * stream then replaces the adapter's data and the nextPageNews stream appends to it. The title bar
 * is hidden.
 */
package com.quamemex.fq.main.ui.headline.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quamemex.fq.main.base.BaseBindingListViewModelFragment
import com.quamemex.fq.main.bean.NewsBean
import com.quamemex.fq.main.bean.NewsCategory
import com.quamemex.fq.main.ui.headline.HeadLineListAdapter
import com.quamemex.fq.main.ui.headline.viewmodel.HeadLineListViewModle

class HeadLinelistFragment : BaseBindingListViewModelFragment<HeadLineListViewModle, NewsBean, HeadLineListAdapter>() {

    companion object {
        /**
         * The "newsCategory" key must match the one read in getBundle.
         */
        fun newInstance(category: NewsCategory): HeadLinelistFragment {
            val args = Bundle()
            args.putSerializable("newsCategory", category)
            val fragment = HeadLinelistFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setAdpter(): HeadLineListAdapter {
        // The adapter starts with no data and is filled only by the observers in obserData.
        return HeadLineListAdapter(null)
    }

    override fun createViewModel(): HeadLineListViewModle {
        return ViewModelProvider(this).get(HeadLineListViewModle::class.java)
    }

    override fun obserData() {
        super.obserData()
        // Observers are bound to this fragment's lifecycle, so updates stop when it is destroyed.
        viewModel.news.observe(this, Observer {
            setNewData(it)
        })
        viewModel.nextPageNews.observe(this, Observer {
            addData(it)
        })
    }

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        // The fragment must be created through newInstance: the non-null cast throws if the
        // argument is missing.
        val category: NewsCategory = bundle.getSerializable("newsCategory") as NewsCategory
        viewModel.initCategory(category)
    }

    override fun setTitleName(): String {
        return ""
    }

    override fun hideTitle(): Boolean {
        return true
    }

}
