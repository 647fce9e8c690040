/*
 * Runs the home search with paging, keeps results in two LiveData fields, and manages the
 * signed-in user's local search history. A fresh search resets the page counter and raises a
 * generation number. Next-page loads capture that number and drop their result if a newer search
 * has started since. First-page results go to searchResult and later pages to nextPageResult,
 * which a fresh search clears. History is read and written through SearchHistoryDbRepository,
 * keyed by the login bean's mobile number.
 */
package com.quamemex.fq.main.presenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quamemex.fq.main.Contract.SearchContract;
import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.HomeSearchBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.database.repository.SearchHistoryDbRepository;
import com.quamemex.fq.main.database.table.SearchHistoryEntity;
import com.quamemex.fq.main.model.HomeModel;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.ISearchView> {

    private HomeModel homeModel = new HomeModel();

    private SearchHistoryDbRepository searchHistoryDbRepository;

    private SearchContract.ISearchView mView;

    /**
     * Page number for the next request; it advances only after a result is accepted, so a failed
     * load asks for the same page again.
     */
    private int page = 1;

    /**
     * Raised by each homeSearch call; next-page observers compare their captured copy with it to
     * detect a newer search.
     */
    private int searchGeneration = 0;

    public MutableLiveData<BaseListResponse<HomeSearchBean.SearchBean>> searchResult = new MutableLiveData<>();

    public MutableLiveData<BaseListResponse<HomeSearchBean.SearchBean>> nextPageResult = new MutableLiveData<>();

    public SearchPresenter(){
        searchHistoryDbRepository = SearchHistoryDbRepository.getInstance();
    }

    public void homeSearch(Map<String,String> map) {
        if(checkView()) return;
        // The caller's map is changed in place: page, a fixed size of 20 and isNew are written
        // into it before the request.
        page = 1;
        searchGeneration++;
        map.put("page",String.valueOf(page));
        map.put("size","20");
        map.put("isNew","1");
        mView = getView();
        BaseRxObserver<BaseListResponse<HomeSearchBean.SearchBean>> disposableObserver = new BaseRxObserver<BaseListResponse<HomeSearchBean.SearchBean>>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onLoadSuccess(BaseListResponse<HomeSearchBean.SearchBean> data) {
                if(data != null){
                    searchResult.setValue(data);
                    // Clearing nextPageResult keeps observers from seeing a page left over from
                    // the previous search. Example: on success page goes from 1 to 2, so the first
                    // homeSearchNextPage asks for page 2.
                    nextPageResult.setValue(null);
                    page++;
                }
            }

        };
        homeModel.homeSearch(map,disposableObserver);
        addDisposable(disposableObserver);
    }

    public void homeSearchNextPage(Map<String,String> map) {
        if(checkView()) return;
        // Captured at call time so the callback can tell whether homeSearch ran while this request
        // was in flight.
        final int generation = searchGeneration;
        map.put("page",String.valueOf(page));
        map.put("size","20");
        map.put("isNew","1");
        mView = getView();
        BaseRxObserver<BaseListResponse<HomeSearchBean.SearchBean>> disposableObserver = new BaseRxObserver<BaseListResponse<HomeSearchBean.SearchBean>>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showFailed(e.getMessage());
            }

            @Override
            protected void onLoadSuccess(BaseListResponse<HomeSearchBean.SearchBean> data) {
                // A reply from an older generation is dropped and leaves page unchanged. Example:
                // a next page is requested at generation 3, then a new search makes it 4, so the
                // late reply fails this check.
                if(data != null && generation == searchGeneration){
                    page++;
                    nextPageResult.setValue(data);
                }
            }

        };
        homeModel.homeSearch(map,disposableObserver);
        addDisposable(disposableObserver);
    }

    public void getSearchHistory(){
        if(checkView())return;
        mView = getView();
        // The load is started before the LiveData is fetched, and the view is given the LiveData
        // object rather than a list.
        searchHistoryDbRepository.loadSearchHistory();
        LiveData<List<SearchHistoryEntity>> listLiveData = searchHistoryDbRepository.getHistorys();
        mView.onLoadSearchHistory(listLiveData);
    }

    public void doSearch(){
        if(checkView())return;
        mView = getView();
        mView.onInsertSearchHistory();
    }
    /**
     * Needs a non-null searchText and a login bean. The entity is built first but inserted only
     * when the text is non-empty and the mobile number is neither null nor empty.
     */
    public void addSearchHistory(String searchText){
        SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
        searchHistoryEntity.setSearchText(searchText);
        searchHistoryEntity.setMobie(AppBaseUtils.getLoginBean().getMobile());
        searchHistoryEntity.setTime(System.currentTimeMillis());
        if(!searchText.isEmpty()  && AppBaseUtils.getLoginBean().getMobile()!=null && AppBaseUtils.getLoginBean().getMobile().length() >= 1)
            searchHistoryDbRepository.insertSearchHistory(searchHistoryEntity);
    }
    public void removeOneSearchHistory(String searchText){
        // Removal is keyed by both the text and the current mobile number.
        searchHistoryDbRepository.removeOneSearchHistory(searchText,AppBaseUtils.getLoginBean().getMobile());
    }

    public void saveVisior(HashMap<String, Object> map) {
        if(checkView()) return;
        mView = getView();
        BaseRxObserver<VisitorBean> disposableObserver = new BaseRxObserver<VisitorBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.saveVisiorFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(VisitorBean data) {
                mView.saveVisiorSuccess(data);
            }

            // Overrides onError without calling super and shows the throwable's message as a
            // toast.
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        homeModel.saveVisitor(map,disposableObserver);
        addDisposable(disposableObserver);
    }
}
