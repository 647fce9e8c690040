/*
 * Loads one news category's headline list page by page and publishes the results through two
 * LiveData fields. initCategory stores the category and starts the first load, and until it runs
 * both fetch methods do nothing because newsCategory is null. fetchNewData posts to news and
 * fetchNextPageData posts to nextPageNews, and both build their request with getListParams from
 * the inherited currentPage.
 */
package com.quamemex.fq.main.ui.headline.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.base.BaseListResponse
import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.bean.NewsBean
import com.quamemex.fq.main.bean.NewsCategory
import com.quamemex.fq.main.model.SuspendModel

class HeadLineListViewModle : BaseSuspendViewModel() {

    val news = MutableLiveData<BaseListResponse<NewsBean>>()

    val nextPageNews = MutableLiveData<BaseListResponse<NewsBean>>()

    private var newsCategory: NewsCategory? = null


    private val suspendModel = SuspendModel()

    fun initCategory(category: NewsCategory) {
        newsCategory = category
        fetchNewData()
    }

    override fun fetchNewData() {
        super.fetchNewData()
        newsCategory?.let {
            loadMainData(news) {
                suspendModel.getHeadlineList(getListParams(it))
            }
        }

    }


    override fun fetchNextPageData() {
        super.fetchNextPageData()
        newsCategory?.let {
            loadMainData(nextPageNews) {
                suspendModel.getHeadlineList(getListParams(it))
            }
        }
    }


    private fun getListParams(category: NewsCategory): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        map.put("page", currentPage.toString())
        map.put("size", "10")
        map.put("pcategoryId", category.parentId)
        // Example: parentId "7" with id 0 sends only page, size 10 and pcategoryId 7, while any
        // other id also adds categoryId.
        if (category.id != 0) {
            map.put("categoryId", category.id.toString())
        }
        return map
    }


}
