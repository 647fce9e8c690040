/*
 * Base view model that owns its screen's Rx subscriptions and exposes page-status and login-status
 * LiveData. Observers such as CommObserver register their disposables through addSubscribe, and
 * onDestroy clears them when it receives the ON_DESTROY event as a lifecycle observer.
 * getApiService hands out Retrofit proxies. schedulersTransformer moves upstream work to the io
 * scheduler and delivers results on the main thread. The protected status setters must run on that
 * main thread because they use setValue.
 */
package com.quamemex.fq.main.base.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.quamemex.fq.main.http.RetrofitServiceManager;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaseCommViewModel extends AndroidViewModel implements LifecycleObserver {
    /**
     * Points at this same instance, set in the constructor, for subclasses that need it typed as
     * BaseCommViewModel.
     */
    protected BaseCommViewModel mViewModel;
    private CompositeDisposable mCompositeDisposable;
    private MutableLiveData<Integer> mPageStatusLiveData;
    private MutableLiveData<Integer> mLoginStatusLiveData;

    public BaseCommViewModel(Application application) {
        super(application);
        mViewModel = this;
    }

    public void addSubscribe(Disposable disposable) {
        // The composite is created on the first subscription, so onDestroy has to allow for it
        // still being null.
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
    }

    //返回Service接口代理
    protected <T> T getApiService(Class<T> clazz) {
        return RetrofitServiceManager.getInstance().create(clazz);
    }

    //线程调度
    protected ObservableTransformer schedulersTransformer() {
        // Raw-typed transformer that subscribes upstream work on the io pool and observes events
        // on the Android main thread, which LiveData.setValue requires.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

//-----------------------------------页面状态-------------------------------------------//

    public MutableLiveData<Integer> getPageStatusLiveData() {
        // Created lazily here and in each setter below, so observers and setters share one
        // instance whichever is called first.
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
        mPageStatusLiveData.setValue(LoadingStatus.SHOW_EMPTY);
    }

    protected void showErrorView() {
        if (mPageStatusLiveData == null) {
            mPageStatusLiveData = new MutableLiveData<>();
        }
        mPageStatusLiveData.setValue(LoadingStatus.SHOW_ERROR);
    }

    protected void showContent() {
        // Writes the literal 5 instead of a LoadingStatus constant, and relies on
        // getPageStatusLiveData for the lazy creation that the other setters repeat inline.
        getPageStatusLiveData().setValue(5);
    }

    public MutableLiveData<Integer> getLoginStatusLiveData() {
        if (mLoginStatusLiveData == null) {
            mLoginStatusLiveData = new MutableLiveData<>();
        }
        return mLoginStatusLiveData;
    }

//-----------------------------------生命周期方法-------------------------------------------//

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            // clear disposes every registered subscription but leaves the composite usable, so
            // addSubscribe still works for anything started afterward.
            mCompositeDisposable.clear();
        }
    }

}
