/*
 * Base fragment for a paged list screen. It gets its adapter and view model from subclass hooks,
 * connects pull-to-refresh and load-more to the view model's fetch calls, and turns the results
 * back into list updates. Subclasses pass the first page to setNewData and later pages to addData,
 * and both paths update the refresh layout's no-more-data flag. The view model's loadStatus drives
 * the error and loading views. viewModel is lateinit and assigned in onCreate, so the view hooks
 * that read it must run after that.
 */
package com.quamemex.fq.main.base

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.tools.LoadingStatus
import com.quamemex.fq.main.databinding.FragmentBaseBindingListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class BaseBindingListViewModelFragment<vm : BaseViewModel, T, ad : BaseQuickAdapter<T, BaseViewHolder>> :
  BaseBingFragment<FragmentBaseBindingListBinding>(), OnRefreshListener, OnLoadMoreListener {

  protected lateinit var viewModel: vm
  /**
   * Null until initRecycleView runs; later members use safe calls, so before then they skip the
   * adapter.
   */
  var adpter: ad? = null
  /**
   * Placeholder so hideLoadingView can call stop before any full-screen loading was shown;
   * showFullScreenLoadingView swaps in the view's real drawable.
   */
  var loadingAnimal = AnimationDrawable()


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = createViewModel()
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_base_binding_list
  }

  override fun initView() {
    super.initView()
    initRecycleView()
    initRefreshLayout()
    initTitleBar()
  }


  override fun obserData() {
    super.obserData()
    // Bound to viewLifecycleOwner, so the observer goes away with the view. If loadStatus is null,
    // nothing is observed, and statuses other than these two are ignored.
    viewModel.loadStatus?.observe(viewLifecycleOwner) {
      // 4: load failed, 2: load finished
      when (it) {
        LoadingStatus.SHOW_ERROR -> {
          showErrorView()
        }
        LoadingStatus.HIDE_LOADING -> {
          hideLoadingView()
        }
      }
    }
  }

  /**
   * First load shows the full-screen spinner; onRefresh calls the same view model method without
   * it.
   */
  override fun fetchNewData() {
    showFullScreenLoadingView()
    viewModel.fetchNewData()
  }

  override fun onRefresh(refreshLayout: RefreshLayout) {
    viewModel.fetchNewData()
  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    viewModel.fetchNextPageData()
  }

  private fun initTitleBar() {
    binding.leftIconClick.setOnClickListener { requireActivity().onBackPressed() }
    binding.titleName.text = setTitleName()
    // An empty title hides the whole bar, and so does hideTitle returning true; setTitleName is
    // called twice and should return the same value both times.
    if (setTitleName() == ""){
      binding.titleBar.visibility = View.GONE
    }
    if (hideTitle()){
      binding.titleBar.visibility = View.GONE
    }
  }

  protected abstract fun setTitleName():String

  protected open fun hideTitle():Boolean{
    return false
  }

  private fun initRecycleView() {
    adpter = setAdpter()
    binding.list.adapter = adpter
  }

  protected open fun enableLoadMore(): Boolean {
    return true
  }

  protected open fun enableRefresh(): Boolean {
    return true
  }

  private fun initRefreshLayout() {
    binding.refreshLayout.setEnableLoadMore(enableLoadMore())
    binding.refreshLayout.setEnableRefresh(enableRefresh())
    binding.refreshLayout.setOnRefreshListener(this)
    binding.refreshLayout.setOnLoadMoreListener(this)
    // Load-more is not triggered while the items do not fill the list.
    binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
  }

  protected abstract fun setAdpter(): ad

  protected abstract fun createViewModel(): vm

  protected fun addBottomView(view: View) {
    binding.bottomview.addView(view)
    binding.bottomview.visibility = View.VISIBLE
  }


  private fun finishFechData() {
    binding.refreshLayout.finishRefresh()
    binding.refreshLayout.finishLoadMore()
  }


  fun noMoreData() {
    binding.refreshLayout.setNoMoreData(true)
    binding.refreshLayout.finishLoadMoreWithNoMoreData()
  }

  /**
   * An empty list clears the adapter, shows the empty view and closes paging. A non-empty list
   * reopens load-more, which an earlier empty or last page may have closed.
   */
  fun setNewData(datas: List<T>) {
    hideLoadingView()
    if (datas.isEmpty()) {
      adpter?.setNewData(datas)
      showEmptyView()
      noMoreData()
    } else {
      adpter?.setNewData(datas)
      if (enableLoadMore()) {
        binding.refreshLayout.setNoMoreData(false)
      }
    }
  }

  /**
   * Like the List overload, but results may be null. isNomoreData closes paging even when the page
   * has items, for example a single short final page.
   */
  fun setNewData(datas: BaseListResponse<T>) {
    hideLoadingView()
    if (datas.results.isNullOrEmpty()) {
      adpter?.setNewData(datas.results)
      showEmptyView()
      noMoreData()
    } else {
      adpter?.setNewData(datas.results)
      if (enableLoadMore()) {
        binding.refreshLayout.setNoMoreData(false)
      }
      if (datas.isNomoreData) {
        noMoreData()
      }
    }
  }

  fun addData(datas: List<T>) {
    if (!datas.isEmpty()) {
      adpter?.addData(datas)
    }
  }

  /**
   * Appends only non-empty results, but the isNomoreData flag closes paging even when this page is
   * empty.
   */
  fun addData(datas: BaseListResponse<T>) {
    if (!datas.results.isNullOrEmpty()) {
      adpter?.addData(datas.results)
    }
    if (datas.isNomoreData) {
      noMoreData()
    }
  }

  /**
   * Inflates a new empty view on each call and applies any nonzero setEmptyBgColor value as its
   * background resource; tapping it reloads with the full-screen spinner.
   */
  private fun showEmptyView() {
    val EmptyView = View.inflate(context, R.layout.fragment_empty_view, null)
    if (setEmptyBgColor() != 0) {
      EmptyView.setBackgroundResource(setEmptyBgColor())
    }
    adpter?.emptyView = EmptyView
    adpter?.setHeaderAndEmpty(true)
    EmptyView.setOnClickListener {
      fetchNewData()
    }
  }

  protected open fun setEmptyBgColor(): Int {
    return 0
  }


  /**
   * Swaps in the error layout only when the list has no items; if data is already shown, a failed
   * request just ends the loading indicators.
   */
  private fun showErrorView() {
    hideLoadingView()
    if (adpter == null) {
      return
    }
    if (adpter?.data == null || adpter?.data?.isEmpty() == true) {
      val EmptyView = View.inflate(context, R.layout.fragment_error_layout, null)
      adpter?.setNewData(ArrayList<T>())
      adpter?.setEmptyView(EmptyView)
      noMoreData()
      EmptyView.setOnClickListener {
        fetchNewData()
      }
    }

  }

  fun showFullScreenLoadingView() {
    // The loadingAnimation view's background must be an AnimationDrawable, or this cast throws
    // ClassCastException.
    loadingAnimal = binding.loadingAnimation.background as AnimationDrawable
    binding.loading.visibility = View.VISIBLE
    loadingAnimal.start()
  }

  private fun hideLoadingView() {
    // Finishes both refresh and load-more, so whichever gesture started the request is reset.
    finishFechData()
    binding.loading.visibility = View.GONE
    loadingAnimal.stop()
  }


}
