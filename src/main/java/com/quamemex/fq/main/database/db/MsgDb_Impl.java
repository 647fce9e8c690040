package com.quamemex.fq.main.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quamemex.fq.main.database.dao.MsgDao;
import com.quamemex.fq.main.database.dao.MsgDao_Impl;
import com.quamemex.fq.main.database.dao.MsgUserDao;
import com.quamemex.fq.main.database.dao.MsgUserDao_Impl;

import java.util.HashMap;

/**
 * The Room glue of {@link MsgDb}, written in the form Room generates: creates the tables on the
 * first open and hands out one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgDb_Impl extends MsgDb {
  // Volatile so the unlocked first check in msgDao sees a fully built DAO.
  private volatile MsgDao _msgDao;

  private volatile MsgUserDao _msgUserDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. Room keeps the version and this identity hash in the database file and
    // checks them against these values on each later open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // msgId is the only key, so two messages with the same msgId share one row. Primitive
        // fields map to NOT NULL columns and boxed ones to nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msgTable` (`cmd` INTEGER, `fromId` TEXT, `fromHeadPic` TEXT, `fromName` TEXT, `fromAppId` INTEGER NOT NULL, `toId` TEXT, `toHeadPic` TEXT, `toName` TEXT, `toAppId` INTEGER NOT NULL, `content` TEXT, `msgType` INTEGER, `url` TEXT, `msgId` TEXT NOT NULL, `timestamp` INTEGER, `goods` TEXT, `orders` TEXT, `unread` INTEGER NOT NULL, `sendState` INTEGER NOT NULL, `imgRatio` REAL NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`msgId`))");
        // The key is userId plus loginId, so the same partner has one row per logged-in user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msgUserTable` (`userId` TEXT NOT NULL, `loginId` TEXT NOT NULL, `loginHead` TEXT, `loginName` TEXT, `userHead` TEXT, `userName` TEXT, `latestMsg` TEXT, `msgType` INTEGER, `timestamp` INTEGER, `unreadNum` INTEGER NOT NULL, `wecomeWord` TEXT, `wxchatNo` TEXT, `wxchatQRCode` TEXT, `servicePhone` TEXT, PRIMARY KEY(`userId`, `loginId`))");
      }

      // Room calls this for a destructive migration. Callbacks hear of it only after both tables
      // are gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `msgTable`");
        _db.execSQL("DROP TABLE IF EXISTS `msgUserTable`");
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
        // The connection is kept and change tracking is started before the user callbacks run, so
        // the callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "MsgDb_v1", "MsgDb_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views; changes to either table reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "msgTable", "msgUserTable");
  }

  @Override
  public void clearAllTables() {
    // Room checks the calling thread here, following the main-thread setting of the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `msgTable`");
      _db.execSQL("DELETE FROM `msgUserTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The log is checkpointed and then VACUUM shrinks the file. VACUUM fails inside a
      // transaction, so it is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MsgDao msgDao() {
    // Double-checked: at most one DAO per database, built on first use.
    if (_msgDao != null) {
      return _msgDao;
    }
    synchronized (this) {
      if (_msgDao == null) {
        _msgDao = new MsgDao_Impl(this);
      }
      return _msgDao;
    }
  }

  @Override
  public MsgUserDao msgUserDao() {
    if (_msgUserDao != null) {
      return _msgUserDao;
    }
    synchronized (this) {
      if (_msgUserDao == null) {
        _msgUserDao = new MsgUserDao_Impl(this);
      }
      return _msgUserDao;
    }
  }
}
