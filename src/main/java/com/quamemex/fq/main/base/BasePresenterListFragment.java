/*
 * Base MVP fragment that shows a paged list in a RecyclerView inside a pull-to-refresh layout and
 * lets a presenter fill it through the list view callbacks. initView wires the views, creates and
 * attaches the presenter and builds the adapter from subclass hooks, then either loads at once or
 * waits for lazy loading. Every load runs initData after the page field is set: onRefresh resets
 * or advances it, onLoadMoreRequested advances it, and showNoMore steps it back. Results collect
 * in mListData through setData or setDataDesc and reach the adapter only in showContent, which
 * also closes the refresh and load-more indicators.
 */
package com.quamemex.fq.main.base;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.dialog.NewLoadingDialog;
import com.quamemex.fq.main.view.BottomView;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.ContainerLayout;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mvp列表的基础Fragment
 */
public abstract class BasePresenterListFragment<P extends BasePresenter<V>, V extends IBaseView, T>
        extends BaseFragment
        implements IListDataView<T>, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private NewLoadingDialog mNewDialogLoading;//新loading

    protected P mPresenter;

    /**
     * Page that initData should request next; setData and setDataDesc treat page 1 as a fresh
     * first page and drop the old rows.
     */
    protected int page = 1;

    private View footerView;

    protected View headerView;

    /**
     * Set once prepareFetchData(false) has started the first lazy load, so later visibility
     * changes do not load again.
     */
    protected boolean isDataInitiated;//标志位，标志已经初始化完成。

    protected boolean isViewInitiated;//标志位，标志已经初始化完成。

    protected boolean isVisibleToUser;//标志位，是否可见。

    public SmartRefreshLayout mRefreshLayout;

    private ContainerLayout mContainerLayout;

    public RecyclerView mRecyclerView;

    /**
     * Static, so one handler is shared by every instance of this class; onDestroy clears it and
     * sets it to null.
     */
    private static Handler handler = new Handler();

    public BaseQuickAdapter mAdapter;

    private RecyclerView.LayoutManager mAdapterManger;

    /**
     * Rows collected from the presenter; the adapter sees them only after showContent passes this
     * list to setNewData.
     */
    protected List<T> mListData = new ArrayList<>();

    protected abstract boolean isEnableRefresh();

    protected abstract boolean isEnableLoadMore();

    protected abstract LinearLayoutManager getAdapterManger();

    /**
     * When true, a refresh fetches the next page instead of page 1: loads set page to 0 before
     * autoRefresh, and onRefresh then increments it, so the first request asks for page 1.
     */
    public boolean isUpFetch() {
        return false;
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract View getAdapterHeaderView();

    protected abstract View getAdapterFooterView();

    protected abstract FrameLayout.LayoutParams getRecycleLayoutParams();

    protected void bindView(View bindSource) {
    }

    protected abstract void initListener();

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Subclasses that override this must still assign mRefreshLayout, mContainerLayout and
     * mRecyclerView, because later steps use them without null checks.
     */
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mContainerLayout = view.findViewById(R.id.containerLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mRefreshLayout.setEnableRefresh(isEnableRefresh());
        // Load-more on the refresh layout stays off; paging at the bottom is driven by the
        // adapter's load-more listener set in initAdapter.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Returning false makes initView load straight away instead of waiting for the fragment to be
     * both created and visible.
     */
    protected boolean isLazyLoading() {
        return true;
    }

    @Override
    protected void initView(View view) {

        bindView(view);

        findView(view);

        // The presenter must be attached before initAdapter and initListener so that hooks run
        // there can reach it.
        mPresenter = createPresenter();

        if (mPresenter != null) mPresenter.attachView((V) this);

        initAdapter();

        initListener();

        if (!isLazyLoading()) {
            if (isEnableRefresh()) {
                // With refresh enabled the load goes through the refresh animation, and onRefresh
                // calls initData; without it, initData is called directly.
                if (isUpFetch()) page = 0;
                mRefreshLayout.autoRefresh();
            } else {
                Log.i("fzg55","initView");
                initData();
            }
        }

    }

    /**
     * Also called again by toSwitchType, so it asks the subclass for the adapter, header, footer
     * and layout manager each time; headers and footers are added before the adapter is set on the
     * RecyclerView.
     */
    private void initAdapter() {
        mAdapter = getAdapter();

        mAdapter.setEnableLoadMore(isEnableLoadMore());

        if (isEnableLoadMore()) {
            mAdapter.setLoadMoreView(new BottomView());
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }

        headerView = getAdapterHeaderView();
        footerView = getAdapterFooterView();

        if (mAdapter != null && mRecyclerView != null) {

            if (headerView != null) mAdapter.addHeaderView(headerView);

            if (footerView != null) mAdapter.addFooterView(footerView);

            mAdapterManger = getAdapterManger();

            mRecyclerView.setLayoutManager(mAdapterManger);

            if (getRecycleLayoutParams() != null) {
                mRecyclerView.setLayoutParams(getRecycleLayoutParams());
            }

            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * onActivityCreated marks the view ready, while setUserVisibleHint and onHiddenChanged track
     * visibility; each then calls prepareFetchData(false), and the first call that finds both
     * flags set starts the lazy load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.i("" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.i("" + hidden);
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (isVisibleToUser) {
            prepareFetchData(false);
        }
    }

    /**
     * With true, it always reloads, through the refresh animation when refresh is enabled. With
     * false, a lazy fragment loads only once, after the view is ready and visible, and then sets
     * isDataInitiated; a fragment that is not lazy has loaded in initView already.
     */
    public void prepareFetchData(boolean isLoadData) {
        if (isLoadData) {
            if (isEnableRefresh()) {
                if (isUpFetch()) page = 0;
                mRefreshLayout.autoRefresh();
            } else {
                Log.i("fzg55","prepareFetchData1");
                initData();
            }
        } else {
            if (isLazyLoading() && isVisibleToUser && isViewInitiated && !isDataInitiated) {
                if (isEnableRefresh()) {
                    if (isUpFetch()) page = 0;
                    mRefreshLayout.autoRefresh();
                } else {
                    Log.i("fzg55","prepareFetchData2");
                    initData();
                }
                isDataInitiated = true;
            }
        }
    }

    protected abstract P createPresenter();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.removeAllDisposable();
            mPresenter = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * One map reused for request parameters; getMap empties it on every call, so a map obtained
     * earlier is cleared by the next call.
     */
    private HashMap<String, String> hashMap;

    public HashMap<String, String> getMap() {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        hashMap.clear();
        return hashMap;
    }

    /**
     * Does nothing when refresh is enabled, since the refresh header already shows progress; the
     * value "1" picks the full-screen loading view.
     */
    public void showLoading(String fullScreen) {
        if (isEnableRefresh()) {
            return;
        }
        if ("1".equals(fullScreen)) {
            showLoadingView(1);
        } else {
            showLoadingView();
        }
    }

    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * Hands mListData to the adapter, switches the container to content and marks the adapter's
     * current load-more as complete.
     */
    @Override
    public void showContent() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mContainerLayout.showContent();
        mAdapter.setNewData(mListData);
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
    }

    public void showFailed(String msg) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /**
     * As in showLoading, the value "1" picks the full-screen error view.
     */
    public void showError(String fullScreen) {
        LogUtils.e("onError", "classSimpleName****" + getClass().getSimpleName());
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if ("1".equals(fullScreen)) {
            showErrorView(1);
        } else {
            showErrorView();
        }
    }


    /**
     * A page that came back empty is undone: after a load-more raised page from 2 to 3, it drops
     * back to 2, so the next load-more asks for page 3 again.
     */
    @Override
    public void showNoMore() {
        cloaseViewLoaingAnim();
        page--;
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Auto load-more is switched off and the adapter shows its end-of-list footer, so
        // scrolling to the bottom no longer requests pages.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mAdapter.loadMoreEnd();
    }

    /**
     * Called after a session is renewed; forces a reload regardless of the lazy-loading flags.
     */
    @Override
    public void againLogin() {
        prepareFetchData(true);
    }

    /**
     * Normal lists restart at page 1; up-fetch lists move on by one page, e.g. 0 becomes 1 on the
     * first load.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (isUpFetch()) {
            page++;
        } else {
            page = 1;
        }
        initData();
    }

    /**
     * Adapter load-more: page 1 becomes 2 before initData, so setData appends instead of clearing.
     */
    @Override
    public void onLoadMoreRequested() {
        Log.i("fzg55","onLoadMoreRequested");
        page++;
        initData();
    }

    @Override
    public void clearListData() {
        mListData.clear();
    }

    public List<T> getData() {
        return mListData;

    }

    @Override
    public void showEmpty(int type, int top) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setVisibility(View.VISIBLE);
        // Only the adapter's own list is cleared here; mListData keeps its rows until
        // clearListData or a page-1 setData.
        mAdapter.getData().clear();
        mAdapter.setEmptyView(new EmptyView().getNoContentView(type, top, getContext()));
    }

    @Override
    public void showEmpty(int... fullScreen) {
        showEmptyView(fullScreen);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * On page 1 existing rows are dropped first; on later pages the new rows are appended at the
     * end.
     */
    @Override
    public void setData(List<T> data) {
        LogUtils.d("BasePresenterListFragment", "dataRefresh");
        if (page == 1) {
            mListData.clear();
        }
        mListData.addAll(data);
    }

    /**
     * Same page-1 rule as setData, but the new rows go in at the front, e.g. 3 rows on page 2 push
     * the existing rows down by 3.
     */
    public void setDataDesc(List<T> data) {
        if (page == 1) {
            mListData.clear();
        }
        mListData.addAll(0, data);
    }

    /**
     * Scrolls to the adapter's last item, a count that includes any header and footer views.
     */
    public void showLastData() {
        int position = mAdapter.getItemCount() - 1;
        mRecyclerView.smoothScrollToPosition(position);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    public void notLogin() {
        mAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 0));
    }

    public void showNewLoadingDialog() {
        if (mNewDialogLoading == null) {
            mNewDialogLoading = new NewLoadingDialog(getContext());
        }
        mNewDialogLoading.show();
    }


    public void hideNewLoadingDialog() {
        if (mNewDialogLoading != null) {
            mNewDialogLoading.dismiss();
        }
    }
    /**
     * Rebuilds the adapter through the subclass hooks and fills it again from mListData, e.g.
     * after the subclass changes which adapter or layout manager it returns.
     */
    public void toSwitchType() {
        initAdapter();
        showContent();
    }

    public void setRecyclerViewColor(int color){
        mRecyclerView.setBackgroundColor(color);
    }

    /**
     * Retry path: shows the view's loading animation and calls initData with the current page
     * unchanged.
     */
    @Override
    protected void reloadData() {
        showViewLoadingAnim();
        Log.i("fzg55","reloadData");
        initData();
    }
}
