/*
 * Base view model for list screens that builds the RecyclerView adapter, layout manager and item
 * decoration from three abstract factory methods and publishes them through LiveData, together
 * with refresh and page status codes. autoRefresh emits refresh code 7. setNewDatas and
 * setMoreDatas feed the adapter and emit codes 8, 9 and 10, which BindingAdapters.setRefreshStatus
 * turns into SmartRefreshLayout calls. Subscription handling, API proxies, scheduling and status
 * setters work as in BaseCommViewModel, except that the empty and error views also end the
 * refresh.
 */
package com.quamemex.fq.main.base.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.quamemex.fq.main.http.RetrofitServiceManager;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BaseListViewModel extends AndroidViewModel implements LifecycleObserver {

    public MutableLiveData<BaseQuickAdapter> liveAdapter = new MutableLiveData<>();
    public MutableLiveData<RecyclerView.LayoutManager> liveLayoutManager = new MutableLiveData<>();
    public MutableLiveData<RecyclerView.ItemDecoration> liveItemDecoration = new MutableLiveData<>();
    public MutableLiveData<Integer> refreshStatusLiveData = new MutableLiveData<>();
    /**
     * Points at this same instance, set in the constructor, for subclasses that need it typed as
     * BaseListViewModel.
     */
    protected BaseListViewModel mListViewModel;
    private CompositeDisposable mCompositeDisposable;
    private MutableLiveData<Integer> mPageStatusLiveData;
    private MutableLiveData<Integer> mLoginStatusLiveData;

    public BaseListViewModel(Application application) {
        super(application);
        mListViewModel = this;
        // The abstract factories run inside this superclass constructor, before any subclass field
        // initializer or constructor body, so an implementation must not rely on subclass fields;
        // each result is stored once and never rebuilt.
        liveAdapter.setValue(setAdapter());
        liveLayoutManager.setValue(setLayoutManager());
        liveItemDecoration.setValue(setItemDecoration());
    }

    public BaseQuickAdapter getAdapter() {
        // Returns whatever setAdapter produced, which is null if that factory returned null.
        return liveAdapter.getValue();
    }

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
    }

    //返回Service接口代理
    protected <T> T getApiService(Class<T> clazz) {
        return RetrofitServiceManager.getInstance().create(clazz);
    }

    public void autoRefresh() {
        // setRefreshStatus maps code 7 to SmartRefreshLayout.autoRefresh.
        refreshStatusLiveData.setValue(7);
    }

    protected void setNewDatas(List datas) {
        // A null or empty list keeps the adapter's current rows instead of clearing them, yet page
        // status 5 and refresh code 8 are still sent; for example, a first page of zero items only
        // finishes the refresh.
        if (datas != null && datas.size() > 0) {
            liveAdapter.getValue().setNewData(datas);
        }
        getPageStatusLiveData().setValue(5);
        refreshStatusLiveData.setValue(8);
    }

    protected void setMoreDatas(List datas) {
        // For example, 3 new items are appended and code 9 finishes the load-more, while an empty
        // or null page sends 10 to mark that no more data exists; the adapter must be non-null
        // whenever items arrive.
        if (datas != null && datas.size() > 0) {
            liveAdapter.getValue().addData(datas);
            refreshStatusLiveData.setValue(9);
        } else {
            refreshStatusLiveData.setValue(10);
        }
    }

//-----------------------------------页面状态-------------------------------------------//

    public MutableLiveData<Integer> getPageStatusLiveData() {
        if (mPageStatusLiveData == null) {
            mPageStatusLiveData = new MutableLiveData<>();
        }
        return mPageStatusLiveData;
    }

    protected void showLoadingView() {
        if (mPageStatusLiveData == null) {
            mPageStatusLiveData = new MutableLiveData<>();
        }
        mPageStatusLiveData.setValue(LoadingStatus.SHOW_LOADING);
    }

    protected void hideLoadingView() {
        if (mPageStatusLiveData == null) {
            mPageStatusLiveData = new MutableLiveData<>();
        }
        mPageStatusLiveData.setValue(LoadingStatus.HIDE_LOADING);
    }

    protected void showEmptyView() {
        if (mPageStatusLiveData == null) {
            mPageStatusLiveData = new MutableLiveData<>();
        }
        // Code 8 ends any pull-to-refresh before the empty page is shown, and showErrorView does
        // the same before the error page.
        refreshStatusLiveData.setValue(8);
        mPageStatusLiveData.setValue(LoadingStatus.SHOW_EMPTY);
    }

    protected void showErrorView() {
        if (mPageStatusLiveData == null) {
            mPageStatusLiveData = new MutableLiveData<>();
        }
        refreshStatusLiveData.setValue(8);
        mPageStatusLiveData.setValue(LoadingStatus.SHOW_ERROR);
    }

    public MutableLiveData<Integer> getLoginStatusLiveData() {
        if (mLoginStatusLiveData == null) {
            mLoginStatusLiveData = new MutableLiveData<>();
        }
        return mLoginStatusLiveData;
    }

    //线程调度
    protected ObservableTransformer schedulersTransformer() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

//-----------------------------------生命周期方法-------------------------------------------//

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public abstract BaseQuickAdapter setAdapter();

    public abstract RecyclerView.LayoutManager setLayoutManager();

    public abstract RecyclerView.ItemDecoration setItemDecoration();

}
