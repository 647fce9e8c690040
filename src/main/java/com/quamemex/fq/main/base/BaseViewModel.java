/*
 * View model base that holds the current page and publishes screen states as integer codes through
 * the loadStatus LiveData. setLoadStatus uses setValue, so it has to be called on the main thread;
 * fetchNewData only resets the page to 1 and fetchNextPageData is empty here.
 */
package com.quamemex.fq.main.base;

import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.base.tools.LoadingStatus;
import com.quamemex.fq.main.http.livedata.BaseRxViewModle;

public class BaseViewModel extends BaseRxViewModle {

    protected int currentPage = 1;

    public MutableLiveData<Integer> loadStatus = new MutableLiveData<>();

    public BaseViewModel() {
    }

    /**
     * 1开启loading,2关闭loading,3显示空页面,4显示错误页面
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus.setValue(loadStatus);
    }

    public void showErrorStatus() {
        setLoadStatus(LoadingStatus.SHOW_ERROR);
    }

    public void showEmptyStatus() {
        setLoadStatus(LoadingStatus.SHOW_EMPTY);
    }

    public void showLoadingStatus() {
        setLoadStatus(LoadingStatus.SHOW_LOADING);
    }

    public void hideLoadingStatus() {
        setLoadStatus(LoadingStatus.HIDE_LOADING);
    }

    /**
     * 获取新数据
     */
    public void fetchNewData() {
        currentPage = 1;
    }

    /**
     * 获取下一页数据
     */
    public void fetchNextPageData() {
    }


}
