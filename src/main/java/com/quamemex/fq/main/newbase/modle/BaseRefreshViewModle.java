/*
 * Paged list view model: loadMainData goes to loadMainRefreshData, which gets the model from
 * getBaseRefreshModle on first use, copies the current value of the page LiveData into it,
 * registers a callback and starts the request. Non-empty and later empty pages go to
 * mainRefreshLiveData, while errors and a first-page empty result go to uiBean as a
 * RefreshFragmentUIbean. The page LiveData starts at 1 and is set by the fragment before each
 * load. getMainLiveData and getBaseNetModle both return null, so list data reaches the fragment
 * only through getMainRefreshLiveData.
 */
package com.quamemex.fq.main.newbase.modle;

import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.newbase.bean.BaseRefreshUIBean;
import com.quamemex.fq.main.newbase.bean.RefreshFragmentUIbean;

import java.util.List;

/**base的viewModle （负责从Modle取数据给Fragment） 且自带分页加载，需要与RefreshFragment配套使用
 * @param <DATA>是ListBean的数据如 List<AddressListBean>中的 AddressListBean
 * @param <T>是ListBean如 AddressListBean[]及AddressListBean结构中的AddressListBean[]数组
 * */
public abstract class BaseRefreshViewModle<DATA,T extends BaseRefreshUIBean<DATA>> extends BaseViewModle{

    /**
     * Created on the first load and kept, so each later load only replaces its page and callback
     * on the same model.
     */
    private BaseRefreshModle<T> modle;
    private MutableLiveData<Integer> page = new MutableLiveData<>();
    private MutableLiveData<List<DATA>> mainRefreshLiveData = new MutableLiveData<>();
    private MutableLiveData<RefreshFragmentUIbean> uiBean = new MutableLiveData<>();

    public BaseRefreshViewModle() {
        page.setValue(1);
    }

    public MutableLiveData<List<DATA>> getMainRefreshLiveData(){
        return mainRefreshLiveData;
    }

    @Override
    public MutableLiveData<RefreshFragmentUIbean> getUiBean() {
        return uiBean;
    }

    public MutableLiveData<Integer> getPage() {
        return page;
    }

    private void loadMainRefreshData(){
        if(modle == null)
            modle = getBaseRefreshModle();
        // The page is read when the load starts, so a new page must be put on the LiveData before
        // loadMainData is called.
        modle.setPage(page.getValue());
        // A new callback is set on every load and replaces the previous one on the shared model.
        modle.setRequestResult(new NewNetModle.OnServerRequestResult<T>() {
            @Override
            public void onSuccess(T data) {
                // A raw List lets the result be posted to the List<DATA> LiveData without a cast.
                List datas = data.getResults();
                if(datas != null && datas.size() >0){
                    mainRefreshLiveData.setValue(datas);
                }else if(datas != null){//size<=0但data真实存在（说明第1页就0条数据）
                    // Empty is shown only when both the server's page and the local page are 1; an
                    // empty later page is posted as it is, so the list stays as it was and the
                    // fragment ends its load-more.
                    if(data.getPage() == 1 && page.getValue() == 1){//如果是数据为空 且刷新结束(刷新则第1页，加载则处于刷新后的1页) 才显示空布局
                        onEmpty();
                    }else{
                        mainRefreshLiveData.setValue(datas);
                    }
                }else{
                    // A null result list is reported as an error with code 404, through the same
                    // path as a server error.
                    onError(404,"\u7f51\u7edc\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onError(int errorCode, String erroeMessage) {
                // Errors and empty results share uiBean; the fragment tells them apart by isEmpty.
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

    /**请用getMainRefreshLiveData代替此方法*/
    @Deprecated
    @Override
    public MutableLiveData getMainLiveData() {
        // Returns null; the refresh fragment observes getMainRefreshLiveData instead.
        return null;
    }

    @Override
    public void loadMainData() {
        loadMainRefreshData();
    }

    @Override
    public NewNetModle getBaseNetModle() {
        return null;
    }

    /**
     * Subclasses supply the model; it is called only while the field is still null.
     */
    public abstract BaseRefreshModle<T> getBaseRefreshModle();
}
