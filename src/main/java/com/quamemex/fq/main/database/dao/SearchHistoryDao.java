/*
 * Room access to search_history_table: per-user or all-user history lists, highest id first, plus
 * inserts and deletes.
 */
package com.quamemex.fq.main.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quamemex.fq.main.database.table.SearchHistoryEntity;

import java.util.List;

@Dao
public interface SearchHistoryDao {

    /**
     * Highest id first, re-emitted whenever the table changes.
     */
    @Query("SELECT * FROM search_history_table where user_id = :userId ORDER BY id DESC")
    LiveData<List<SearchHistoryEntity>> loadCurrentSearchHistory(String userId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSearchHistory(SearchHistoryEntity searchHistoryEntity);

    /**
     * Clears every user's history, unlike removeOneSearchHistory, which matches one user and
     * keyword.
     */
    @Query("DELETE FROM search_history_table")
    void deleteAllSearchHistory();

    /**
     * Deletes only rows matching both userId and keyword exactly.
     */
    @Query("DELETE FROM search_history_table where user_id = :userId AND key_word = :keyword")
    void removeOneSearchHistory(String userId,String keyword);

    @Query("SELECT * FROM search_history_table ORDER BY id DESC")
    LiveData<List<SearchHistoryEntity>> loadAllSearchHistory();
}
