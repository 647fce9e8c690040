/*
 * Search view callbacks: results as a list of HomeSearchBean.SearchBean, visitor saving with
 * success or failure, and local search history. History loading hands the view an androidx
 * LiveData of SearchHistoryEntity rows, which the view must observe or read for the list.
 * Insertion reports only completion.
 */
package com.quamemex.fq.main.Contract;

import androidx.lifecycle.LiveData;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.HomeSearchBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.database.table.SearchHistoryEntity;

import java.util.List;

//搜索
public interface SearchContract {
    interface ISearchView extends IBaseView {


        void homeSearchSuccess(List<HomeSearchBean.SearchBean> searchBeans);

        void saveVisiorSuccess(VisitorBean visitorBean);

        void saveVisiorFailed(String info);

        void onInsertSearchHistory();

        void onLoadSearchHistory(LiveData<List<SearchHistoryEntity>> liveData);
    }
}
