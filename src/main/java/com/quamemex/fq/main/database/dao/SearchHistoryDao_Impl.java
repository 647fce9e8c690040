package com.quamemex.fq.main.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quamemex.fq.main.database.table.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for `search_history_table`, in the form Room generates. The entity's searchText
 * is the column key_word and its mobie the column user_id; id is the row number Room assigns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfRemoveOneSearchHistory;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // id is not bound, so SQLite assigns it. OR REPLACE deletes a row that clashes on a unique
        // key before inserting.
        return "INSERT OR REPLACE INTO `search_history_table` (`key_word`,`user_id`,`time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        // Nulls are bound explicitly because bindString does not accept null.
        if (value.searchText == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.searchText);
        }
        if (value.mobie == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mobie);
        }
        // time is a primitive and is always bound.
        stmt.bindLong(3, value.time);
      }
    };
    this.__preparedStmtOfDeleteAllSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history_table";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveOneSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history_table where user_id = ? AND key_word = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSearchHistory(final SearchHistoryEntity searchHistoryEntity) {
    // Room throws when this blocking call is made inside a suspending transaction, which it could
    // not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(searchHistoryEntity);
      // Without this mark endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSearchHistory() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared; release in finally hands it back even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSearchHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSearchHistory.release(_stmt);
    }
  }

  @Override
  public void removeOneSearchHistory(final String userId, final String keyword) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveOneSearchHistory.acquire();
    int _argIndex = 1;
    // In SQL, user_id = NULL is never true, so a null userId or keyword deletes nothing.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (keyword == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, keyword);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveOneSearchHistory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SearchHistoryEntity>> loadCurrentSearchHistory(final String userId) {
    // Newest rows first, since id grows with each insert. A null userId matches no rows.
    final String _sql = "SELECT * FROM search_history_table where user_id = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // The query runs again whenever search_history_table changes; false means it does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_history_table"}, false, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        return read(_statement);
      }

      // The statement is reused on every re-run, so it is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SearchHistoryEntity>> loadAllSearchHistory() {
    final String _sql = "SELECT * FROM search_history_table ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_history_table"}, false, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<SearchHistoryEntity> read(RoomSQLiteQuery _statement) {
    // The cursor is read in place rather than copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter. A missing column
      // throws.
      final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "key_word");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count, so the list never grows.
      final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryEntity _item = new SearchHistoryEntity();
        _item.searchText = _cursor.getString(_cursorIndexOfKeyWord);
        _item.mobie = _cursor.getString(_cursorIndexOfUserId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
