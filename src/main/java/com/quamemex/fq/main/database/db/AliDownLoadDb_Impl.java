package com.quamemex.fq.main.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao;
import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao_Impl;

import java.util.HashMap;

/**
 * The Room glue of {@link AliDownLoadDb}, written in the form Room generates: creates the tables on the
 * first open and hands out one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AliDownLoadDb_Impl extends AliDownLoadDb {
  private volatile AliVodDownloadResourceDao _resourceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. Room stores this hash and compares it on open, so a change to the table
    // needs a new hash and version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // vodId is the primary key and NOT NULL, so each video has at most one row. `select` is
        // quoted because it is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aliDownResourseTable` (`userIds` TEXT, `id` TEXT, `vodId` TEXT NOT NULL, `title` TEXT, `cover` TEXT, `categoryId` TEXT, `categoryCover` TEXT, `categoryTitle` TEXT, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `playedTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `errMsg` TEXT, `filePath` TEXT, `downPercent` INTEGER NOT NULL, `downStatus` INTEGER NOT NULL, `goodsId` TEXT, `select` INTEGER NOT NULL, `progressPercent` INTEGER NOT NULL, `downSpeed` TEXT, `version` INTEGER, `typeId` TEXT, `chapterId` TEXT, `chapterName` TEXT, `duration` INTEGER, `isOpenCourse` INTEGER, `isPauseCourse` INTEGER, `showIndex` INTEGER, `coursewareName` TEXT, `resourceId` TEXT, `resourceName` TEXT, `seeResourceId` TEXT, `parts` TEXT, `vidList` TEXT, PRIMARY KEY(`vodId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Listeners hear of the destructive migration only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `aliDownResourseTable`");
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
        // The database is kept and the tracker set up before user callbacks run, so the callbacks
        // find both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "AliDownLoadDb_v1", "AliDownLoadDb_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views. The tracker watches only the tables named here, and LiveData
    // queries on any other table would not refresh.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "aliDownResourseTable");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check, skipped when the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `aliDownResourseTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. The checkpoint moves the WAL into the main file, and
      // VACUUM, which cannot run inside a transaction, shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AliVodDownloadResourceDao resourceDao() {
    // Created lazily under the lock, so the database hands out one DAO; the volatile field lets
    // later calls skip the lock.
    if (_resourceDao != null) {
      return _resourceDao;
    }
    synchronized (this) {
      if (_resourceDao == null) {
        _resourceDao = new AliVodDownloadResourceDao_Impl(this);
      }
      return _resourceDao;
    }
  }
}
