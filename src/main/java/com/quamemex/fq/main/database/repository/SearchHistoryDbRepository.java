/*
 * Shows the logged-in user's search history. The UI observes one long-lived MediatorLiveData, and
 * loadSearchHistory swaps its DAO source to the query for the current login's mobile. Inserts and
 * removals go to the single-thread executor.
 */
package com.quamemex.fq.main.database.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.database.dao.SearchHistoryDao;
import com.quamemex.fq.main.database.db.SearchHistoryDb;
import com.quamemex.fq.main.database.table.SearchHistoryEntity;
import com.welvoria.git.ll.thread.AppExecutors;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;

import java.util.List;

public class SearchHistoryDbRepository {
    private static volatile SearchHistoryDbRepository instance;
    private SearchHistoryDao searchDao;
    /**
     * Created once, so observers stay attached across user switches.
     */
    private MediatorLiveData<List<SearchHistoryEntity>> historys = new MediatorLiveData<>();
    private LiveData<List<SearchHistoryEntity>> historySource;
    private AppExecutors appExecutors;

    private SearchHistoryDbRepository(SearchHistoryDao dao) {
        searchDao = dao;
        appExecutors = CompatApp.Companion.getAppExecutors();
    }

    public static SearchHistoryDbRepository getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryDbRepository.class) {
                if (instance == null) {
                    instance = new SearchHistoryDbRepository(SearchHistoryDb.getInstance().searchHistoryDao());
                }
            }
        }
        return instance;
    }

    public void loadSearchHistory() {
        // Removes the LiveData added earlier, then adds the one for the current user.
        if (historySource != null) {
            historys.removeSource(historySource);
        }
        // Keyed by the login's mobile, so this must run again after the login changes.
        historySource = searchDao.loadCurrentSearchHistory(AppBaseUtils.getLoginBean().getMobile());
        historys.addSource(historySource, searchHistoryEntities -> {
            // postValue hands the value to the main thread; quick successive emissions may be
            // merged into the latest.
            historys.postValue(searchHistoryEntities);
        });
    }


    public void insertSearchHistory(SearchHistoryEntity searchHistoryEntity){
        appExecutors.singleThread().execute(()->{
            searchDao.insertSearchHistory(searchHistoryEntity);
        });
    }

    public void removeOneSearchHistory(String keyword,String userId){
        appExecutors.singleThread().execute(()->{
            // The DAO receives userId first and then keyword, the reverse of this method's
            // parameter order.
            searchDao.removeOneSearchHistory(userId,keyword);
        });
    }
    public LiveData<List<SearchHistoryEntity>> getHistorys() {
        return historys;
    }
}
