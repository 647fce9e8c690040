/*
 * Base view model that fetches one result through a NewNetModle and hands it to the fragment:
 * loadMainData gets the model from getBaseNetModle on first use, registers a callback and starts
 * the request. Successful data goes to mainLiveData; errors and empty responses go to uiBean as a
 * RefreshFragmentUIbean, with isEmpty set only for the empty case.
 */
package com.quamemex.fq.main.newbase.modle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quamemex.fq.main.newbase.bean.RefreshFragmentUIbean;

/**base的viewModle （负责从Modle取数据给Fragment） */
public abstract class BaseViewModle<T> extends ViewModel {
    /**
     * Kept after the first load, so later calls reuse it and only replace its callback.
     */
    private NewNetModle<T> modle;
    private MutableLiveData<T> mainLiveData = new MutableLiveData<>();
    private MutableLiveData<RefreshFragmentUIbean> uiBean = new MutableLiveData<>();

    public MutableLiveData<T> getMainLiveData(){
        return mainLiveData;
    }

    public MutableLiveData<RefreshFragmentUIbean> getUiBean() {
        return uiBean;
    }

    public void loadMainData(){
        if(modle == null)
            modle = getBaseNetModle();
        modle.setRequestResult(new NewNetModle.OnServerRequestResult<T>() {
            @Override
            public void onSuccess(T data) {
                mainLiveData.setValue(data);
            }

            @Override
            public void onError(int errorCode, String erroeMessage) {
                RefreshFragmentUIbean ibean = new RefreshFragmentUIbean();
                ibean.setErrorCode(errorCode);
                ibean.setErrorMessage(erroeMessage);
                uiBean.setValue(ibean);
            }

            @Override
            public void onEmpty() {
                RefreshFragmentUIbean ibean = new RefreshFragmentUIbean();
                ibean.setEmpty(true);
                uiBean.setValue(ibean);
            }
        });
        modle.loadData();
    }

    public abstract NewNetModle<T> getBaseNetModle();
}
