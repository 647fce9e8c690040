package com.quamemex.fq.main.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quamemex.fq.main.database.dao.SearchHistoryDao;
import com.quamemex.fq.main.database.dao.SearchHistoryDao_Impl;

import java.util.HashMap;

/**
 * The Room glue of {@link SearchHistoryDb}, written in the form Room generates: creates the tables on the
 * first open and hands out one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDb_Impl extends SearchHistoryDb {
  // Volatile so the unlocked first check in searchHistoryDao sees a fully built DAO.
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. Room checks the identity hash stored in the file against this one on each
    // later open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is assigned by SQLite and never reused. key_word and user_id may be NULL; time may
        // not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key_word` TEXT, `user_id` TEXT, `time` INTEGER NOT NULL)");
      }

      // Used for destructive migration. Callbacks are told only after the table is dropped.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_history_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "SearchHistoryDb_v1", "SearchHistoryDb_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // No shadow tables or views; only search_history_table is observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, ended in the finally block even if it throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The log is checkpointed before VACUUM shrinks the file. VACUUM fails inside a transaction,
      // so it is skipped while an outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Double-checked: at most one DAO per database, built on first use.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    }
    synchronized (this) {
      if (_searchHistoryDao == null) {
        _searchHistoryDao = new SearchHistoryDao_Impl(this);
      }
      return _searchHistoryDao;
    }
  }
}
