/*
 * Stores and reads video download records in the SQLite table aliDownResourseTable through Room,
 * implementing AliVodDownloadResourceDao. The constructor builds one insert adapter, one update
 * adapter and five reusable statements on the shared RoomDatabase. Each write method runs its
 * statement inside a transaction, so Room's invalidation tracker learns that the table changed.
 * Every reader maps all 37 columns back into a NewAliVodDownloadResource, and parts and vidList
 * pass through Converters in both directions. Three readers return LiveData that re-run their
 * query whenever the table is invalidated. The rest run once on the calling thread and return a
 * list or a single row.
 */
package com.quamemex.fq.main.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quamemex.fq.main.database.Converters;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All methods work on the single table aliDownResourseTable. The readers use SELECT * and find
 * columns by name, so column order in the table does not matter to them. The write adapters depend
 * on position instead: bind index n must match the n-th column or placeholder in their SQL text,
 * and adding a column means editing the SQL, bind and every reader together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AliVodDownloadResourceDao_Impl implements AliVodDownloadResourceDao {
  // This database is shared by all adapters and statements below. Its transaction calls surround
  // each write, and its invalidation tracker drives the three LiveData readers.
  private final RoomDatabase __db;

  // Reused by each insertDownloadResources call; its bind method writes all 37 columns of one
  // entity.
  private final EntityInsertionAdapter<NewAliVodDownloadResource> __insertionAdapterOfNewAliVodDownloadResource;

  // Rewrites every column of the row whose vodId equals the entity's vodId; only updateResource
  // uses it.
  private final EntityDeletionOrUpdateAdapter<NewAliVodDownloadResource> __updateAdapterOfNewAliVodDownloadResource;

  // Reusable DELETE keyed by vodId. acquire hands out the compiled statement and release hands it
  // back, so each use pairs them in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByVodId;

  // Reusable DELETE that removes all rows of one categoryId in a single statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategoryId;

  // Parameterless bulk update of downStatus, run by updateToUnDownload.
  private final SharedSQLiteStatement __preparedStmtOfUpdateToUnDownload;

  // Parameterless bulk reset of the select column, run by updateToUnSelect.
  private final SharedSQLiteStatement __preparedStmtOfUpdateToUnSelect;

  // Parameterless bulk update of downStatus, run by updateToStop.
  private final SharedSQLiteStatement __preparedStmtOfUpdateToStop;

  // Only builds the adapter and statement objects, each holding the database. The SQL is compiled
  // when a DAO method first acquires a statement, not here.
  public AliVodDownloadResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL through createQuery and its parameter values through
    // bind. The adapter calls bind once for each entity it writes.
    this.__insertionAdapterOfNewAliVodDownloadResource = new EntityInsertionAdapter<NewAliVodDownloadResource>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with a stored row on a unique or primary key
        // deletes that row and takes its place, instead of raising an error. Inserting an entity
        // that is already stored therefore overwrites it completely. The 37 placeholders follow
        // the column list in order.
        return "INSERT OR REPLACE INTO `aliDownResourseTable` (`userIds`,`id`,`vodId`,`title`,`cover`,`categoryId`,`categoryCover`,`categoryTitle`,`type`,`state`,`fileSize`,`downloadSize`,`totalTime`,`playedTime`,`createTime`,`errMsg`,`filePath`,`downPercent`,`downStatus`,`goodsId`,`select`,`progressPercent`,`downSpeed`,`version`,`typeId`,`chapterId`,`chapterName`,`duration`,`isOpenCourse`,`isPauseCourse`,`showIndex`,`coursewareName`,`resourceId`,`resourceName`,`seeResourceId`,`parts`,`vidList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based and follow the INSERT column list. Reference values are
      // checked for null and stored as SQL NULL. Primitive values go straight to bindLong, so a
      // row written here never holds NULL in those columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, NewAliVodDownloadResource value) {
        // Index 1 is userIds, the first listed column. A null getter result stores NULL, and the
        // readers turn that back into null with their isNull checks.
        if (value.getUserIds() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserIds());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getVodId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVodId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryId());
        }
        if (value.getCategoryCover() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryCover());
        }
        if (value.getCategoryTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryTitle());
        }
        // Indexes 9 to 15 come from getters bound without a null check, so these columns always
        // receive a number. The readers fetch type and state with getShort, so only values from
        // -32768 to 32767 come back unchanged.
        stmt.bindLong(9, value.getType());
        stmt.bindLong(10, value.getState());
        stmt.bindLong(11, value.getFileSize());
        stmt.bindLong(12, value.getDownloadSize());
        stmt.bindLong(13, value.getTotalTime());
        stmt.bindLong(14, value.getPlayedTime());
        stmt.bindLong(15, value.getCreateTime());
        // errMsg and filePath are read from public fields rather than getters. downPercent and
        // downStatus below are read the same way, and the readers assign all four fields directly
        // too.
        if (value.errMsg == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.errMsg);
        }
        if (value.filePath == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.filePath);
        }
        // downStatus at index 19 is the column that the readers and bulk statements filter on. For
        // example, a row stored with downStatus 0 is hidden from loadAllResources, selectAll and
        // the category readers, yet loadResourcesByVodId still returns it.
        stmt.bindLong(18, value.downPercent);
        stmt.bindLong(19, value.downStatus);
        if (value.getGoodsId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGoodsId());
        }
        // select and progressPercent are primitive and bound without null checks. The select value
        // is what updateToUnSelect later resets from 1 to 0.
        stmt.bindLong(21, value.getSelect());
        stmt.bindLong(22, value.getProgressPercent());
        if (value.getDownSpeed() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDownSpeed());
        }
        // version is boxed. A null getter result becomes NULL; otherwise the Integer is unboxed
        // and widened to long for bindLong. duration, isOpenCourse, isPauseCourse and showIndex at
        // indexes 28 to 31 follow the same rule.
        if (value.getVersion() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getVersion());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTypeId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getChapterId());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getChapterName());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getDuration());
        }
        if (value.getIsOpenCourse() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getIsOpenCourse());
        }
        if (value.getIsPauseCourse() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getIsPauseCourse());
        }
        // showIndex is the sort key for loadAllResourcesByCategoryId and selectList. Storing NULL
        // here puts the row before all numbered rows in those lists, because SQLite sorts NULL
        // lowest in ascending order.
        if (value.getShowIndex() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getShowIndex());
        }
        if (value.getCoursewareName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCoursewareName());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getResourceId());
        }
        if (value.getResourceName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getResourceName());
        }
        if (value.getSeeResourceId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSeeResourceId());
        }
        // parts is stored as the text returned by Converters.parts2String, and a null result
        // leaves the column NULL. The readers pass that text, or null, to Converters.string2Parts
        // to rebuild the value.
        final String _tmp = Converters.parts2String(value.getParts());
        if (_tmp == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp);
        }
        // vidList goes through Converters.vidlistsToString on write and
        // Converters.stringToVidlists on read. Changing the format of either converter changes how
        // rows already stored are read back.
        final String _tmp_1 = Converters.vidlistsToString(value.getVidList());
        if (_tmp_1 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_1);
        }
      }
    };
    // Used by updateResource through handle. It writes every column from the entity passed in, so
    // a field left unset on that entity also overwrites the stored value.
    this.__updateAdapterOfNewAliVodDownloadResource = new EntityDeletionOrUpdateAdapter<NewAliVodDownloadResource>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel the statement and raise an error, instead
        // of replacing rows as the insert does. The WHERE clause uses vodId, bound a second time
        // as parameter 38. SET writes vodId from the same value, so the key itself stays the same.
        // A null vodId is compared with NULL, which is never true, so nothing is updated.
        return "UPDATE OR ABORT `aliDownResourseTable` SET `userIds` = ?,`id` = ?,`vodId` = ?,`title` = ?,`cover` = ?,`categoryId` = ?,`categoryCover` = ?,`categoryTitle` = ?,`type` = ?,`state` = ?,`fileSize` = ?,`downloadSize` = ?,`totalTime` = ?,`playedTime` = ?,`createTime` = ?,`errMsg` = ?,`filePath` = ?,`downPercent` = ?,`downStatus` = ?,`goodsId` = ?,`select` = ?,`progressPercent` = ?,`downSpeed` = ?,`version` = ?,`typeId` = ?,`chapterId` = ?,`chapterName` = ?,`duration` = ?,`isOpenCourse` = ?,`isPauseCourse` = ?,`showIndex` = ?,`coursewareName` = ?,`resourceId` = ?,`resourceName` = ?,`seeResourceId` = ?,`parts` = ?,`vidList` = ? WHERE `vodId` = ?";
      }

      // Indexes 1 to 37 repeat the insert binding exactly; only index 38 is added.
      @Override
      public void bind(SupportSQLiteStatement stmt, NewAliVodDownloadResource value) {
        if (value.getUserIds() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserIds());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getVodId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVodId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryId());
        }
        if (value.getCategoryCover() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryCover());
        }
        if (value.getCategoryTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryTitle());
        }
        // Primitive columns are again bound without null checks. These indexes must stay in step
        // with the order of the SET list, since an index shifted by one writes a value into the
        // neighbouring column.
        stmt.bindLong(9, value.getType());
        stmt.bindLong(10, value.getState());
        stmt.bindLong(11, value.getFileSize());
        stmt.bindLong(12, value.getDownloadSize());
        stmt.bindLong(13, value.getTotalTime());
        stmt.bindLong(14, value.getPlayedTime());
        stmt.bindLong(15, value.getCreateTime());
        if (value.errMsg == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.errMsg);
        }
        if (value.filePath == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.filePath);
        }
        stmt.bindLong(18, value.downPercent);
        stmt.bindLong(19, value.downStatus);
        if (value.getGoodsId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGoodsId());
        }
        stmt.bindLong(21, value.getSelect());
        stmt.bindLong(22, value.getProgressPercent());
        if (value.getDownSpeed() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDownSpeed());
        }
        // The boxed values from version through showIndex stay NULL when their getter returns
        // null, so an update can also clear them.
        if (value.getVersion() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getVersion());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTypeId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getChapterId());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getChapterName());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getDuration());
        }
        if (value.getIsOpenCourse() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getIsOpenCourse());
        }
        if (value.getIsPauseCourse() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getIsPauseCourse());
        }
        if (value.getShowIndex() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getShowIndex());
        }
        if (value.getCoursewareName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCoursewareName());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getResourceId());
        }
        if (value.getResourceName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getResourceName());
        }
        if (value.getSeeResourceId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSeeResourceId());
        }
        // Both list columns are converted again on every update, so a changed list on the entity
        // replaces the stored text.
        final String _tmp = Converters.parts2String(value.getParts());
        if (_tmp == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp);
        }
        final String _tmp_1 = Converters.vidlistsToString(value.getVidList());
        if (_tmp_1 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_1);
        }
        // Parameter 38 fills the WHERE vodId = ? placeholder and selects which row is rewritten.
        if (value.getVodId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getVodId());
        }
      }
    };
    // Deletes rows whose vodId equals the single parameter; the extra spaces in the SQL have no
    // effect.
    this.__preparedStmtOfDeleteByVodId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  from aliDownResourseTable where vodId  =?";
        return _query;
      }
    };
    // Deletes all rows sharing the bound categoryId; for example, three rows in category c1 are
    // removed by one execution with c1.
    this.__preparedStmtOfDeleteByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  from aliDownResourseTable where categoryId =?";
        return _query;
      }
    };
    // Sets downStatus to 0 on rows that hold 8 or 9. After this runs, those rows no longer appear
    // in any reader that filters on downStatus != 0.
    this.__preparedStmtOfUpdateToUnDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update aliDownResourseTable set downStatus=0 where (downStatus = 8 or downStatus = 9)";
        return _query;
      }
    };
    // select is a reserved SQL keyword, so it is quoted in backticks. The WHERE clause limits the
    // write to rows holding 1, so rows with other values are left alone.
    this.__preparedStmtOfUpdateToUnSelect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update aliDownResourseTable set `select`=0 where (`select` =1)";
        return _query;
      }
    };
    // Moves rows at downStatus 1 or 9 to 2. The clause needs no parentheses because OR is its only
    // operator.
    this.__preparedStmtOfUpdateToStop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update aliDownResourseTable set downStatus=2 where downStatus = 1 or downStatus =9";
        return _query;
      }
    };
  }

  // Writes one entity through the insertion adapter inside a transaction.
  // assertNotSuspendingTransaction fails fast if this blocking call is made inside one of Room's
  // suspending transactions. setTransactionSuccessful is reached only after the insert returns. If
  // the insert throws, endTransaction in finally rolls the work back and the exception reaches the
  // caller.
  @Override
  public void insertDownloadResources(final NewAliVodDownloadResource data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through the insertion adapter's bind and executes once; a stored row with
      // the same key is replaced, as the INSERT OR REPLACE text sets out.
      __insertionAdapterOfNewAliVodDownloadResource.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction commits it if it was marked successful. Room's invalidation tracker
      // then refreshes the LiveData readers that watch aliDownResourseTable.
      __db.endTransaction();
    }
  }

  // Rewrites the row whose vodId matches data.getVodId(). handle returns the number of rows
  // changed, but this method does not return it, so the caller cannot tell whether any row
  // matched.
  @Override
  public void updateResource(final NewAliVodDownloadResource data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 38 parameters from data and executes the UPDATE once; the write only becomes
      // permanent if setTransactionSuccessful is reached.
      __updateAdapterOfNewAliVodDownloadResource.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the id, then runs the shared DELETE inside a transaction. A null vodid is bound as NULL,
  // and because vodId = NULL is never true in SQL, such a call deletes nothing.
  @Override
  public void deleteByVodId(final String vodid) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement. It must be handed back with release, which
    // the finally block does so that an exception cannot keep the statement checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVodId.acquire();
    int _argIndex = 1;
    if (vodid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vodid);
    }
    // Only the execution runs inside the transaction; the parameter was bound before it began.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and this method ignores that
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement lets the next call reuse it without compiling the SQL again.
      __preparedStmtOfDeleteByVodId.release(_stmt);
    }
  }

  // Same sequence as deleteByVodId, but keyed on categoryId and able to remove many rows at once.
  // A null categoryId matches and removes nothing.
  @Override
  public void deleteByCategoryId(final String categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategoryId.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL rather than rejected, so no exception is thrown here.
    if (categoryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCategoryId.release(_stmt);
    }
  }

  // Runs the parameterless reset of downStatus 8 or 9 to 0 inside a transaction. Because the write
  // marks the table as changed, every active LiveData reader re-queries and drops those rows.
  @Override
  public void updateToUnDownload() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToUnDownload.acquire();
    __db.beginTransaction();
    try {
      // Changes all matching rows in one statement; if none hold 8 or 9, the statement changes
      // nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateToUnDownload.release(_stmt);
    }
  }

  // Sets select back to 0 on all rows holding 1, in one statement inside one transaction.
  @Override
  public void updateToUnSelect() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToUnSelect.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateToUnSelect.release(_stmt);
    }
  }

  // Moves every row at downStatus 1 or 9 to 2. The order of this call and updateToUnDownload
  // matters. If this one runs first, a row at 9 becomes 2 and the later reset to 0 no longer
  // touches it. If it runs second, the row is already 0 and ends at 0.
  @Override
  public void updateToStop() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToStop.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it is handed back on both the
      // success and the failure path.
      __preparedStmtOfUpdateToStop.release(_stmt);
    }
  }

  // Returns LiveData over rows whose downStatus is not 0. The query object is created once. Each
  // time Room reports that aliDownResourseTable changed, the Callable runs again, so the list
  // follows later inserts, updates and deletes made through this database.
  @Override
  public LiveData<List<NewAliVodDownloadResource>> loadAllResources() {
    final String _sql = "Select * from aliDownResourseTable where downStatus !=0";
    // The second argument is the number of placeholders, 0 here because the SQL has none. The
    // statement lives as long as the LiveData and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array lists the tables whose changes trigger a refresh. false means the query
    // is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"aliDownResourseTable"}, false, new Callable<List<NewAliVodDownloadResource>>() {
      @Override
      public List<NewAliVodDownloadResource> call() throws Exception {
        // Runs the query without a cancellation signal and without copying the cursor, so rows are
        // read directly from it while the loop runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. If a column is missing, the
          // lookup throws here, before any row is built, rather than reading the wrong field.
          final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
          final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
          final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
          final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
          final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
          final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
          final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
          final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
          final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
          final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
          // Sized to the row count so the list does not grow while rows are added. An empty result
          // gives an empty list, never null.
          final List<NewAliVodDownloadResource> _result = new ArrayList<NewAliVodDownloadResource>(_cursor.getCount());
          // Each row becomes a new entity, filled through setters or public fields in the same
          // column order the insert uses.
          while(_cursor.moveToNext()) {
            final NewAliVodDownloadResource _item;
            _item = new NewAliVodDownloadResource();
            final String _tmpUserIds;
            // For nullable text columns, isNull is checked first so that a stored NULL stays null
            // on the entity.
            if (_cursor.isNull(_cursorIndexOfUserIds)) {
              _tmpUserIds = null;
            } else {
              _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
            }
            _item.setUserIds(_tmpUserIds);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpVodId;
            if (_cursor.isNull(_cursorIndexOfVodId)) {
              _tmpVodId = null;
            } else {
              _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
            }
            _item.setVodId(_tmpVodId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _item.setCover(_tmpCover);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryCover;
            if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
              _tmpCategoryCover = null;
            } else {
              _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
            }
            _item.setCategoryCover(_tmpCategoryCover);
            final String _tmpCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            _item.setCategoryTitle(_tmpCategoryTitle);
            // type and state are read with getShort, which narrows the stored integer to 16 bits
            // before it reaches the setter.
            _item.setType(_cursor.getShort(_cursorIndexOfType));
            _item.setState(_cursor.getShort(_cursorIndexOfState));
            // The five long columns are read without null checks. Rows written through this class
            // always hold numbers in them, because bind writes these columns with bindLong.
            _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
            _item.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
            _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
            _item.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            // errMsg and filePath are assigned directly to public fields, matching how bind reads
            // them.
            if (_cursor.isNull(_cursorIndexOfErrMsg)) {
              _item.errMsg = null;
            } else {
              _item.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
            }
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _item.filePath = null;
            } else {
              _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            // downStatus here holds any non-zero value, since the SQL has already excluded 0.
            _item.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
            _item.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            _item.setGoodsId(_tmpGoodsId);
            // select and progressPercent are primitive ints read without a null check.
            _item.setSelect(_cursor.getInt(_cursorIndexOfSelect));
            _item.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
            final String _tmpDownSpeed;
            if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
              _tmpDownSpeed = null;
            } else {
              _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
            }
            _item.setDownSpeed(_tmpDownSpeed);
            // The boxed columns use an isNull check, so a NULL version, duration, isOpenCourse,
            // isPauseCourse or showIndex stays null on the entity instead of becoming 0.
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            _item.setVersion(_tmpVersion);
            final String _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            }
            _item.setTypeId(_tmpTypeId);
            final String _tmpChapterId;
            if (_cursor.isNull(_cursorIndexOfChapterId)) {
              _tmpChapterId = null;
            } else {
              _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
            }
            _item.setChapterId(_tmpChapterId);
            final String _tmpChapterName;
            if (_cursor.isNull(_cursorIndexOfChapterName)) {
              _tmpChapterName = null;
            } else {
              _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
            }
            _item.setChapterName(_tmpChapterName);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            final Integer _tmpIsOpenCourse;
            if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
              _tmpIsOpenCourse = null;
            } else {
              _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
            }
            _item.setIsOpenCourse(_tmpIsOpenCourse);
            final Integer _tmpIsPauseCourse;
            if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
              _tmpIsPauseCourse = null;
            } else {
              _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
            }
            _item.setIsPauseCourse(_tmpIsPauseCourse);
            final Integer _tmpShowIndex;
            if (_cursor.isNull(_cursorIndexOfShowIndex)) {
              _tmpShowIndex = null;
            } else {
              _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
            }
            _item.setShowIndex(_tmpShowIndex);
            final String _tmpCoursewareName;
            if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
              _tmpCoursewareName = null;
            } else {
              _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
            }
            _item.setCoursewareName(_tmpCoursewareName);
            final String _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            }
            _item.setResourceId(_tmpResourceId);
            final String _tmpResourceName;
            if (_cursor.isNull(_cursorIndexOfResourceName)) {
              _tmpResourceName = null;
            } else {
              _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
            }
            _item.setResourceName(_tmpResourceName);
            final String _tmpSeeResourceId;
            if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
              _tmpSeeResourceId = null;
            } else {
              _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
            }
            _item.setSeeResourceId(_tmpSeeResourceId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParts);
            }
            // Converters.string2Parts receives either the stored text or null and decides what an
            // absent value turns into.
            _item.setParts(Converters.string2Parts(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVidList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
            }
            // stringToVidlists rebuilds vidList the same way, from text or null.
            _item.setVidList(Converters.stringToVidlists(_tmp_1));
            _result.add(_item);
          }
          // The list is returned after the whole cursor has been read; the finally block then
          // closes the cursor, also when a column lookup or a converter throws.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Callable keeps the query object across runs, so it is released only when the Callable
      // is garbage-collected. The one-time readers release theirs in finally instead.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData of the non-zero-status rows in one category, sorted by showIndex ascending.
  // categoryId is bound once, so the LiveData stays tied to that category. A null categoryId is
  // compared with NULL, matches no row, and leaves the LiveData holding an empty list.
  @Override
  public LiveData<List<NewAliVodDownloadResource>> loadAllResourcesByCategoryId(
      final String categoryId) {
    // SQLite sorts NULL before all numbers in ascending order, so showIndex values 2, NULL, 1 come
    // out as NULL, 1, 2. Rows with equal showIndex have no guaranteed order.
    final String _sql = "Select * from aliDownResourseTable where (categoryId=? and downStatus !=0) ORDER BY showIndex ASC";
    // One placeholder, filled at index 1 just below, before the LiveData is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Re-runs whenever aliDownResourseTable changes, reusing the argument bound above; a different
    // category needs a new call to this method.
    return __db.getInvalidationTracker().createLiveData(new String[]{"aliDownResourseTable"}, false, new Callable<List<NewAliVodDownloadResource>>() {
      @Override
      public List<NewAliVodDownloadResource> call() throws Exception {
        // Each refresh opens a new cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same name-based column lookups as every reader; all 37 columns must be
          // present in the SELECT * result.
          final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
          final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
          final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
          final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
          final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
          final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
          final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
          final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
          final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
          final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
          // Rows are appended in cursor order, which here is the showIndex order set in the SQL.
          final List<NewAliVodDownloadResource> _result = new ArrayList<NewAliVodDownloadResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewAliVodDownloadResource _item;
            _item = new NewAliVodDownloadResource();
            final String _tmpUserIds;
            if (_cursor.isNull(_cursorIndexOfUserIds)) {
              _tmpUserIds = null;
            } else {
              _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
            }
            _item.setUserIds(_tmpUserIds);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpVodId;
            if (_cursor.isNull(_cursorIndexOfVodId)) {
              _tmpVodId = null;
            } else {
              _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
            }
            _item.setVodId(_tmpVodId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _item.setCover(_tmpCover);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryCover;
            if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
              _tmpCategoryCover = null;
            } else {
              _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
            }
            _item.setCategoryCover(_tmpCategoryCover);
            final String _tmpCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            _item.setCategoryTitle(_tmpCategoryTitle);
            // type and state are narrowed with getShort, as in the other readers.
            _item.setType(_cursor.getShort(_cursorIndexOfType));
            _item.setState(_cursor.getShort(_cursorIndexOfState));
            _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
            _item.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
            _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
            _item.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            if (_cursor.isNull(_cursorIndexOfErrMsg)) {
              _item.errMsg = null;
            } else {
              _item.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
            }
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _item.filePath = null;
            } else {
              _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            // downPercent and downStatus fill public int fields; downStatus is never 0 here
            // because of the WHERE clause.
            _item.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
            _item.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            _item.setGoodsId(_tmpGoodsId);
            _item.setSelect(_cursor.getInt(_cursorIndexOfSelect));
            _item.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
            final String _tmpDownSpeed;
            if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
              _tmpDownSpeed = null;
            } else {
              _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
            }
            _item.setDownSpeed(_tmpDownSpeed);
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            _item.setVersion(_tmpVersion);
            final String _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            }
            _item.setTypeId(_tmpTypeId);
            final String _tmpChapterId;
            if (_cursor.isNull(_cursorIndexOfChapterId)) {
              _tmpChapterId = null;
            } else {
              _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
            }
            _item.setChapterId(_tmpChapterId);
            final String _tmpChapterName;
            if (_cursor.isNull(_cursorIndexOfChapterName)) {
              _tmpChapterName = null;
            } else {
              _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
            }
            _item.setChapterName(_tmpChapterName);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            final Integer _tmpIsOpenCourse;
            if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
              _tmpIsOpenCourse = null;
            } else {
              _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
            }
            _item.setIsOpenCourse(_tmpIsOpenCourse);
            final Integer _tmpIsPauseCourse;
            if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
              _tmpIsPauseCourse = null;
            } else {
              _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
            }
            _item.setIsPauseCourse(_tmpIsPauseCourse);
            final Integer _tmpShowIndex;
            if (_cursor.isNull(_cursorIndexOfShowIndex)) {
              _tmpShowIndex = null;
            } else {
              _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
            }
            // showIndex is kept as an Integer, so a NULL key, which sorts first, stays null on the
            // entity.
            _item.setShowIndex(_tmpShowIndex);
            final String _tmpCoursewareName;
            if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
              _tmpCoursewareName = null;
            } else {
              _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
            }
            _item.setCoursewareName(_tmpCoursewareName);
            final String _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            }
            _item.setResourceId(_tmpResourceId);
            final String _tmpResourceName;
            if (_cursor.isNull(_cursorIndexOfResourceName)) {
              _tmpResourceName = null;
            } else {
              _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
            }
            _item.setResourceName(_tmpResourceName);
            final String _tmpSeeResourceId;
            if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
              _tmpSeeResourceId = null;
            } else {
              _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
            }
            _item.setSeeResourceId(_tmpSeeResourceId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParts);
            }
            // Rebuilds parts from text through Converters, exactly as in loadAllResources.
            _item.setParts(Converters.string2Parts(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVidList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
            }
            _item.setVidList(Converters.stringToVidlists(_tmp_1));
            _result.add(_item);
          }
          // Each refresh hands a new list to the LiveData; the entities are newly built and are
          // not shared with earlier results.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the one-argument query once the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the same rows as loadAllResourcesByCategoryId, but without ORDER BY, so row
  // order is whatever SQLite returns. It runs once on the calling thread and does not follow later
  // changes.
  @Override
  public List<NewAliVodDownloadResource> loadResourcesByCategoryId(final String categoryId) {
    final String _sql = "Select * from aliDownResourseTable where (categoryId=? and downStatus !=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId is bound as NULL, which matches no row and gives an empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Checked before the query opens: calling this blocking read inside a suspending transaction
    // fails here.
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData readers, the query runs immediately, and the cursor is read to the end
    // before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
      final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
      final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
      final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
      // Sized to the row count; when no row matches, the list is empty rather than null.
      final List<NewAliVodDownloadResource> _result = new ArrayList<NewAliVodDownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewAliVodDownloadResource _item;
        _item = new NewAliVodDownloadResource();
        final String _tmpUserIds;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        _item.setUserIds(_tmpUserIds);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVodId;
        if (_cursor.isNull(_cursorIndexOfVodId)) {
          _tmpVodId = null;
        } else {
          _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        }
        _item.setVodId(_tmpVodId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryCover;
        if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
          _tmpCategoryCover = null;
        } else {
          _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
        }
        _item.setCategoryCover(_tmpCategoryCover);
        final String _tmpCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _tmpCategoryTitle = null;
        } else {
          _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        _item.setCategoryTitle(_tmpCategoryTitle);
        // type and state are narrowed to short on read, as in every reader here.
        _item.setType(_cursor.getShort(_cursorIndexOfType));
        _item.setState(_cursor.getShort(_cursorIndexOfState));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
        _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
        _item.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        if (_cursor.isNull(_cursorIndexOfErrMsg)) {
          _item.errMsg = null;
        } else {
          _item.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // downStatus is never 0 in this result because of the WHERE clause.
        _item.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
        _item.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        _item.setGoodsId(_tmpGoodsId);
        _item.setSelect(_cursor.getInt(_cursorIndexOfSelect));
        _item.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
        final String _tmpDownSpeed;
        if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
          _tmpDownSpeed = null;
        } else {
          _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
        }
        _item.setDownSpeed(_tmpDownSpeed);
        // version is read into an Integer only when the column is not NULL.
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        _item.setChapterId(_tmpChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapterName(_tmpChapterName);
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Integer _tmpIsOpenCourse;
        if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
          _tmpIsOpenCourse = null;
        } else {
          _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
        }
        _item.setIsOpenCourse(_tmpIsOpenCourse);
        final Integer _tmpIsPauseCourse;
        if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
          _tmpIsPauseCourse = null;
        } else {
          _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
        }
        _item.setIsPauseCourse(_tmpIsPauseCourse);
        final Integer _tmpShowIndex;
        if (_cursor.isNull(_cursorIndexOfShowIndex)) {
          _tmpShowIndex = null;
        } else {
          _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
        }
        _item.setShowIndex(_tmpShowIndex);
        final String _tmpCoursewareName;
        if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
          _tmpCoursewareName = null;
        } else {
          _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
        }
        _item.setCoursewareName(_tmpCoursewareName);
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _item.setResourceName(_tmpResourceName);
        final String _tmpSeeResourceId;
        if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
          _tmpSeeResourceId = null;
        } else {
          _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
        }
        _item.setSeeResourceId(_tmpSeeResourceId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParts);
        }
        // The stored parts text, or null, goes through Converters.string2Parts before being set.
        _item.setParts(Converters.string2Parts(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVidList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
        }
        _item.setVidList(Converters.stringToVidlists(_tmp_1));
        _result.add(_item);
      }
      // Returns the full list of entities; an empty list means no row matched, including a call
      // with a null categoryId.
      return _result;
    } finally {
      // The cursor and the query object are both released here. The LiveData readers, by contrast,
      // keep their query object until finalize.
      _cursor.close();
      _statement.release();
    }
  }

  // One-time counterpart of loadAllResources: the same downStatus != 0 filter, returned as a plain
  // list with no ordering.
  @Override
  public List<NewAliVodDownloadResource> selectAll() {
    final String _sql = "Select * from aliDownResourseTable where downStatus != 0";
    // No placeholders, so 0 is passed as the argument count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read fails fast if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
      final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
      final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
      final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
      // Sized to the row count; a table holding only rows with downStatus 0 gives an empty list.
      final List<NewAliVodDownloadResource> _result = new ArrayList<NewAliVodDownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewAliVodDownloadResource _item;
        _item = new NewAliVodDownloadResource();
        final String _tmpUserIds;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        _item.setUserIds(_tmpUserIds);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVodId;
        if (_cursor.isNull(_cursorIndexOfVodId)) {
          _tmpVodId = null;
        } else {
          _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        }
        _item.setVodId(_tmpVodId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryCover;
        if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
          _tmpCategoryCover = null;
        } else {
          _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
        }
        _item.setCategoryCover(_tmpCategoryCover);
        final String _tmpCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _tmpCategoryTitle = null;
        } else {
          _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        _item.setCategoryTitle(_tmpCategoryTitle);
        // type and state are narrowed to short exactly as elsewhere.
        _item.setType(_cursor.getShort(_cursorIndexOfType));
        _item.setState(_cursor.getShort(_cursorIndexOfState));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
        _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
        _item.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        if (_cursor.isNull(_cursorIndexOfErrMsg)) {
          _item.errMsg = null;
        } else {
          _item.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // downStatus is read into the public field and is non-zero for every row here.
        _item.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
        _item.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        _item.setGoodsId(_tmpGoodsId);
        _item.setSelect(_cursor.getInt(_cursorIndexOfSelect));
        _item.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
        final String _tmpDownSpeed;
        if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
          _tmpDownSpeed = null;
        } else {
          _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
        }
        _item.setDownSpeed(_tmpDownSpeed);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        _item.setChapterId(_tmpChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapterName(_tmpChapterName);
        // duration stays null when the stored column is NULL.
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Integer _tmpIsOpenCourse;
        if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
          _tmpIsOpenCourse = null;
        } else {
          _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
        }
        _item.setIsOpenCourse(_tmpIsOpenCourse);
        final Integer _tmpIsPauseCourse;
        if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
          _tmpIsPauseCourse = null;
        } else {
          _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
        }
        _item.setIsPauseCourse(_tmpIsPauseCourse);
        final Integer _tmpShowIndex;
        if (_cursor.isNull(_cursorIndexOfShowIndex)) {
          _tmpShowIndex = null;
        } else {
          _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
        }
        _item.setShowIndex(_tmpShowIndex);
        final String _tmpCoursewareName;
        if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
          _tmpCoursewareName = null;
        } else {
          _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
        }
        _item.setCoursewareName(_tmpCoursewareName);
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _item.setResourceName(_tmpResourceName);
        final String _tmpSeeResourceId;
        if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
          _tmpSeeResourceId = null;
        } else {
          _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
        }
        _item.setSeeResourceId(_tmpSeeResourceId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParts);
        }
        // parts and vidList are rebuilt through the same converter pair used by all the readers.
        _item.setParts(Converters.string2Parts(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVidList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
        }
        _item.setVidList(Converters.stringToVidlists(_tmp_1));
        _result.add(_item);
      }
      // The returned list is built fresh for each call, so changing it does not alter the table.
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so later calls can reuse the query object even after an exception.
      _statement.release();
    }
  }

  // Same filter as loadResourcesByCategoryId except for spacing in the SQL, so both return the
  // same rows for the same argument. Neither one orders them.
  @Override
  public List<NewAliVodDownloadResource> selectAllByCategoryId(final String categoryId) {
    final String _sql = "Select * from aliDownResourseTable where (categoryId=? and downStatus != 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId matches no row, as in the other category readers.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // This blocking read fails fast if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
      final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
      final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
      final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
      // Sized to the row count of this category's non-zero-status rows.
      final List<NewAliVodDownloadResource> _result = new ArrayList<NewAliVodDownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewAliVodDownloadResource _item;
        _item = new NewAliVodDownloadResource();
        final String _tmpUserIds;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        _item.setUserIds(_tmpUserIds);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVodId;
        if (_cursor.isNull(_cursorIndexOfVodId)) {
          _tmpVodId = null;
        } else {
          _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        }
        _item.setVodId(_tmpVodId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryCover;
        if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
          _tmpCategoryCover = null;
        } else {
          _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
        }
        _item.setCategoryCover(_tmpCategoryCover);
        final String _tmpCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _tmpCategoryTitle = null;
        } else {
          _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        _item.setCategoryTitle(_tmpCategoryTitle);
        // type and state pass through getShort here as well.
        _item.setType(_cursor.getShort(_cursorIndexOfType));
        _item.setState(_cursor.getShort(_cursorIndexOfState));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
        _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
        _item.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        if (_cursor.isNull(_cursorIndexOfErrMsg)) {
          _item.errMsg = null;
        } else {
          _item.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
        // downStatus is non-zero here, since the WHERE clause excludes 0.
        _item.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        _item.setGoodsId(_tmpGoodsId);
        _item.setSelect(_cursor.getInt(_cursorIndexOfSelect));
        _item.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
        final String _tmpDownSpeed;
        if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
          _tmpDownSpeed = null;
        } else {
          _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
        }
        _item.setDownSpeed(_tmpDownSpeed);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        _item.setChapterId(_tmpChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapterName(_tmpChapterName);
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Integer _tmpIsOpenCourse;
        if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
          _tmpIsOpenCourse = null;
        } else {
          _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
        }
        _item.setIsOpenCourse(_tmpIsOpenCourse);
        final Integer _tmpIsPauseCourse;
        if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
          _tmpIsPauseCourse = null;
        } else {
          _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
        }
        _item.setIsPauseCourse(_tmpIsPauseCourse);
        final Integer _tmpShowIndex;
        if (_cursor.isNull(_cursorIndexOfShowIndex)) {
          _tmpShowIndex = null;
        } else {
          _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
        }
        // showIndex is copied over, although this query does not sort by it.
        _item.setShowIndex(_tmpShowIndex);
        final String _tmpCoursewareName;
        if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
          _tmpCoursewareName = null;
        } else {
          _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
        }
        _item.setCoursewareName(_tmpCoursewareName);
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _item.setResourceName(_tmpResourceName);
        final String _tmpSeeResourceId;
        if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
          _tmpSeeResourceId = null;
        } else {
          _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
        }
        _item.setSeeResourceId(_tmpSeeResourceId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParts);
        }
        // parts goes through Converters.string2Parts, the same conversion the other readers use.
        _item.setParts(Converters.string2Parts(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVidList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
        }
        _item.setVidList(Converters.stringToVidlists(_tmp_1));
        _result.add(_item);
      }
      // Returns the list in the order SQLite happened to produce.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows of one category whose downStatus is exactly 3, ordered by showIndex ascending
  // with NULL keys first. In SQLite, == is another spelling of =.
  @Override
  public List<NewAliVodDownloadResource> selectList(final String categoryId) {
    // Unlike the category readers above, this filter accepts one status value, not everything
    // except 0, so rows at 1, 2, 8 or 9 are left out.
    final String _sql = "Select * from aliDownResourseTable where (categoryId=? and downStatus ==3) ORDER BY showIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId matches no row, so the result is an empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
      final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
      final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
      final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
      // Sized to the number of status-3 rows found.
      final List<NewAliVodDownloadResource> _result = new ArrayList<NewAliVodDownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewAliVodDownloadResource _item;
        _item = new NewAliVodDownloadResource();
        final String _tmpUserIds;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        _item.setUserIds(_tmpUserIds);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVodId;
        if (_cursor.isNull(_cursorIndexOfVodId)) {
          _tmpVodId = null;
        } else {
          _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        }
        _item.setVodId(_tmpVodId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryCover;
        if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
          _tmpCategoryCover = null;
        } else {
          _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
        }
        _item.setCategoryCover(_tmpCategoryCover);
        final String _tmpCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _tmpCategoryTitle = null;
        } else {
          _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        _item.setCategoryTitle(_tmpCategoryTitle);
        _item.setType(_cursor.getShort(_cursorIndexOfType));
        _item.setState(_cursor.getShort(_cursorIndexOfState));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
        _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
        _item.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        if (_cursor.isNull(_cursorIndexOfErrMsg)) {
          _item.errMsg = null;
        } else {
          _item.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
        // Every row read here has downStatus 3, because of the WHERE clause.
        _item.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        _item.setGoodsId(_tmpGoodsId);
        _item.setSelect(_cursor.getInt(_cursorIndexOfSelect));
        _item.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
        final String _tmpDownSpeed;
        if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
          _tmpDownSpeed = null;
        } else {
          _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
        }
        _item.setDownSpeed(_tmpDownSpeed);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        _item.setChapterId(_tmpChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapterName(_tmpChapterName);
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Integer _tmpIsOpenCourse;
        if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
          _tmpIsOpenCourse = null;
        } else {
          _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
        }
        _item.setIsOpenCourse(_tmpIsOpenCourse);
        final Integer _tmpIsPauseCourse;
        if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
          _tmpIsPauseCourse = null;
        } else {
          _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
        }
        _item.setIsPauseCourse(_tmpIsPauseCourse);
        final Integer _tmpShowIndex;
        if (_cursor.isNull(_cursorIndexOfShowIndex)) {
          _tmpShowIndex = null;
        } else {
          _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
        }
        // showIndex is the sort key of this query. NULL values come first and are kept as null on
        // the entity.
        _item.setShowIndex(_tmpShowIndex);
        final String _tmpCoursewareName;
        if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
          _tmpCoursewareName = null;
        } else {
          _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
        }
        _item.setCoursewareName(_tmpCoursewareName);
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _item.setResourceName(_tmpResourceName);
        final String _tmpSeeResourceId;
        if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
          _tmpSeeResourceId = null;
        } else {
          _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
        }
        _item.setSeeResourceId(_tmpSeeResourceId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParts);
        }
        // parts is rebuilt through the same converter pair.
        _item.setParts(Converters.string2Parts(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVidList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
        }
        _item.setVidList(Converters.stringToVidlists(_tmp_1));
        _result.add(_item);
      }
      // Returns the entities in showIndex order; rows with equal keys have no fixed order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up rows by vodId with no downStatus filter, so it also finds rows the list readers hide,
  // such as those reset to 0. moveToFirst reads only the first matching row. When no row matches,
  // or vodid is null, the method returns null.
  @Override
  public NewAliVodDownloadResource loadResourcesByVodId(final String vodid) {
    final String _sql = "Select * from aliDownResourseTable where vodId=?";
    // One placeholder for vodId, bound below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vodid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodid);
    }
    // This blocking lookup fails fast if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
      final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
      final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
      final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
      // Declared final and assigned in exactly one of the two branches below.
      final NewAliVodDownloadResource _result;
      // moveToFirst returns false for an empty cursor, which leads to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new NewAliVodDownloadResource();
        final String _tmpUserIds;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        _result.setUserIds(_tmpUserIds);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpVodId;
        if (_cursor.isNull(_cursorIndexOfVodId)) {
          _tmpVodId = null;
        } else {
          _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        }
        _result.setVodId(_tmpVodId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryCover;
        if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
          _tmpCategoryCover = null;
        } else {
          _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
        }
        _result.setCategoryCover(_tmpCategoryCover);
        final String _tmpCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _tmpCategoryTitle = null;
        } else {
          _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        _result.setCategoryTitle(_tmpCategoryTitle);
        // type and state are narrowed to short as in the list readers.
        _result.setType(_cursor.getShort(_cursorIndexOfType));
        _result.setState(_cursor.getShort(_cursorIndexOfState));
        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _result.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
        _result.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
        _result.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        if (_cursor.isNull(_cursorIndexOfErrMsg)) {
          _result.errMsg = null;
        } else {
          _result.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // Here downStatus can be any value, including 0, because this query does not filter on it.
        _result.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
        _result.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        _result.setGoodsId(_tmpGoodsId);
        _result.setSelect(_cursor.getInt(_cursorIndexOfSelect));
        _result.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
        final String _tmpDownSpeed;
        if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
          _tmpDownSpeed = null;
        } else {
          _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
        }
        _result.setDownSpeed(_tmpDownSpeed);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        _result.setTypeId(_tmpTypeId);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        _result.setChapterId(_tmpChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        _result.setChapterName(_tmpChapterName);
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        final Integer _tmpIsOpenCourse;
        if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
          _tmpIsOpenCourse = null;
        } else {
          _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
        }
        _result.setIsOpenCourse(_tmpIsOpenCourse);
        final Integer _tmpIsPauseCourse;
        if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
          _tmpIsPauseCourse = null;
        } else {
          _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
        }
        _result.setIsPauseCourse(_tmpIsPauseCourse);
        final Integer _tmpShowIndex;
        if (_cursor.isNull(_cursorIndexOfShowIndex)) {
          _tmpShowIndex = null;
        } else {
          _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
        }
        _result.setShowIndex(_tmpShowIndex);
        final String _tmpCoursewareName;
        if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
          _tmpCoursewareName = null;
        } else {
          _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
        }
        _result.setCoursewareName(_tmpCoursewareName);
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _result.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _result.setResourceName(_tmpResourceName);
        final String _tmpSeeResourceId;
        if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
          _tmpSeeResourceId = null;
        } else {
          _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
        }
        _result.setSeeResourceId(_tmpSeeResourceId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParts);
        }
        // parts and vidList are converted from text in the same way as in the list readers.
        _result.setParts(Converters.string2Parts(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVidList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
        }
        _result.setVidList(Converters.stringToVidlists(_tmp_1));
      } else {
        // Returns null rather than an empty entity when no row matches, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the query object are released, whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData of the rows whose downStatus is exactly 1, refreshed on every change to the
  // table. updateToStop moves such rows to 2, so the next refresh drops them.
  @Override
  public LiveData<List<NewAliVodDownloadResource>> loadDowningResources() {
    final String _sql = "Select * from aliDownResourseTable where downStatus==1";
    // No placeholders, so 0 is passed as the argument count; the query object lives until
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only aliDownResourseTable, and the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"aliDownResourseTable"}, false, new Callable<List<NewAliVodDownloadResource>>() {
      @Override
      public List<NewAliVodDownloadResource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
          final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
          final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
          final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
          final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
          final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
          final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
          final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
          final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
          final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
          // Sized to the number of rows currently at status 1; an empty list means no row holds
          // that status.
          final List<NewAliVodDownloadResource> _result = new ArrayList<NewAliVodDownloadResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewAliVodDownloadResource _item;
            _item = new NewAliVodDownloadResource();
            final String _tmpUserIds;
            if (_cursor.isNull(_cursorIndexOfUserIds)) {
              _tmpUserIds = null;
            } else {
              _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
            }
            _item.setUserIds(_tmpUserIds);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpVodId;
            if (_cursor.isNull(_cursorIndexOfVodId)) {
              _tmpVodId = null;
            } else {
              _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
            }
            _item.setVodId(_tmpVodId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            _item.setCover(_tmpCover);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryCover;
            if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
              _tmpCategoryCover = null;
            } else {
              _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
            }
            _item.setCategoryCover(_tmpCategoryCover);
            final String _tmpCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            _item.setCategoryTitle(_tmpCategoryTitle);
            _item.setType(_cursor.getShort(_cursorIndexOfType));
            _item.setState(_cursor.getShort(_cursorIndexOfState));
            _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
            _item.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
            _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
            _item.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            if (_cursor.isNull(_cursorIndexOfErrMsg)) {
              _item.errMsg = null;
            } else {
              _item.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
            }
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _item.filePath = null;
            } else {
              _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            // downStatus is 1 for every row in this result.
            _item.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
            _item.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            _item.setGoodsId(_tmpGoodsId);
            _item.setSelect(_cursor.getInt(_cursorIndexOfSelect));
            _item.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
            final String _tmpDownSpeed;
            if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
              _tmpDownSpeed = null;
            } else {
              _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
            }
            _item.setDownSpeed(_tmpDownSpeed);
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            _item.setVersion(_tmpVersion);
            final String _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            }
            _item.setTypeId(_tmpTypeId);
            final String _tmpChapterId;
            if (_cursor.isNull(_cursorIndexOfChapterId)) {
              _tmpChapterId = null;
            } else {
              _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
            }
            _item.setChapterId(_tmpChapterId);
            final String _tmpChapterName;
            if (_cursor.isNull(_cursorIndexOfChapterName)) {
              _tmpChapterName = null;
            } else {
              _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
            }
            _item.setChapterName(_tmpChapterName);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            final Integer _tmpIsOpenCourse;
            if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
              _tmpIsOpenCourse = null;
            } else {
              _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
            }
            _item.setIsOpenCourse(_tmpIsOpenCourse);
            final Integer _tmpIsPauseCourse;
            if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
              _tmpIsPauseCourse = null;
            } else {
              _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
            }
            _item.setIsPauseCourse(_tmpIsPauseCourse);
            final Integer _tmpShowIndex;
            if (_cursor.isNull(_cursorIndexOfShowIndex)) {
              _tmpShowIndex = null;
            } else {
              _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
            }
            _item.setShowIndex(_tmpShowIndex);
            final String _tmpCoursewareName;
            if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
              _tmpCoursewareName = null;
            } else {
              _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
            }
            _item.setCoursewareName(_tmpCoursewareName);
            final String _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            }
            _item.setResourceId(_tmpResourceId);
            final String _tmpResourceName;
            if (_cursor.isNull(_cursorIndexOfResourceName)) {
              _tmpResourceName = null;
            } else {
              _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
            }
            _item.setResourceName(_tmpResourceName);
            final String _tmpSeeResourceId;
            if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
              _tmpSeeResourceId = null;
            } else {
              _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
            }
            _item.setSeeResourceId(_tmpSeeResourceId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParts);
            }
            _item.setParts(Converters.string2Parts(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVidList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
            }
            _item.setVidList(Converters.stringToVidlists(_tmp_1));
            _result.add(_item);
          }
          // Each refresh gives the LiveData a newly built list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object once the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same downStatus == 1 query once and returns the full entities, not a number; the
  // count is the size of the returned list.
  @Override
  public List<NewAliVodDownloadResource> loadDowningResourcesNum() {
    final String _sql = "Select * from aliDownResourseTable where downStatus==1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read fails fast if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "userIds");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCover");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errMsg");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDownPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downPercent");
      final int _cursorIndexOfDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downStatus");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
      final int _cursorIndexOfDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downSpeed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsOpenCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenCourse");
      final int _cursorIndexOfIsPauseCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "isPauseCourse");
      final int _cursorIndexOfShowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "showIndex");
      final int _cursorIndexOfCoursewareName = CursorUtil.getColumnIndexOrThrow(_cursor, "coursewareName");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfSeeResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "seeResourceId");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfVidList = CursorUtil.getColumnIndexOrThrow(_cursor, "vidList");
      // Sized to the number of rows at status 1, which is also the size of the returned list.
      final List<NewAliVodDownloadResource> _result = new ArrayList<NewAliVodDownloadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewAliVodDownloadResource _item;
        _item = new NewAliVodDownloadResource();
        final String _tmpUserIds;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        _item.setUserIds(_tmpUserIds);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVodId;
        if (_cursor.isNull(_cursorIndexOfVodId)) {
          _tmpVodId = null;
        } else {
          _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        }
        _item.setVodId(_tmpVodId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryCover;
        if (_cursor.isNull(_cursorIndexOfCategoryCover)) {
          _tmpCategoryCover = null;
        } else {
          _tmpCategoryCover = _cursor.getString(_cursorIndexOfCategoryCover);
        }
        _item.setCategoryCover(_tmpCategoryCover);
        final String _tmpCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _tmpCategoryTitle = null;
        } else {
          _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        _item.setCategoryTitle(_tmpCategoryTitle);
        _item.setType(_cursor.getShort(_cursorIndexOfType));
        _item.setState(_cursor.getShort(_cursorIndexOfState));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setDownloadSize(_cursor.getLong(_cursorIndexOfDownloadSize));
        _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
        _item.setPlayedTime(_cursor.getLong(_cursorIndexOfPlayedTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        if (_cursor.isNull(_cursorIndexOfErrMsg)) {
          _item.errMsg = null;
        } else {
          _item.errMsg = _cursor.getString(_cursorIndexOfErrMsg);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // downStatus reads 1 here for every row, because of the WHERE clause.
        _item.downPercent = _cursor.getInt(_cursorIndexOfDownPercent);
        _item.downStatus = _cursor.getInt(_cursorIndexOfDownStatus);
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        _item.setGoodsId(_tmpGoodsId);
        _item.setSelect(_cursor.getInt(_cursorIndexOfSelect));
        _item.setProgressPercent(_cursor.getInt(_cursorIndexOfProgressPercent));
        final String _tmpDownSpeed;
        if (_cursor.isNull(_cursorIndexOfDownSpeed)) {
          _tmpDownSpeed = null;
        } else {
          _tmpDownSpeed = _cursor.getString(_cursorIndexOfDownSpeed);
        }
        _item.setDownSpeed(_tmpDownSpeed);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        _item.setTypeId(_tmpTypeId);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        _item.setChapterId(_tmpChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapterName(_tmpChapterName);
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Integer _tmpIsOpenCourse;
        if (_cursor.isNull(_cursorIndexOfIsOpenCourse)) {
          _tmpIsOpenCourse = null;
        } else {
          _tmpIsOpenCourse = _cursor.getInt(_cursorIndexOfIsOpenCourse);
        }
        _item.setIsOpenCourse(_tmpIsOpenCourse);
        final Integer _tmpIsPauseCourse;
        if (_cursor.isNull(_cursorIndexOfIsPauseCourse)) {
          _tmpIsPauseCourse = null;
        } else {
          _tmpIsPauseCourse = _cursor.getInt(_cursorIndexOfIsPauseCourse);
        }
        _item.setIsPauseCourse(_tmpIsPauseCourse);
        final Integer _tmpShowIndex;
        if (_cursor.isNull(_cursorIndexOfShowIndex)) {
          _tmpShowIndex = null;
        } else {
          _tmpShowIndex = _cursor.getInt(_cursorIndexOfShowIndex);
        }
        _item.setShowIndex(_tmpShowIndex);
        final String _tmpCoursewareName;
        if (_cursor.isNull(_cursorIndexOfCoursewareName)) {
          _tmpCoursewareName = null;
        } else {
          _tmpCoursewareName = _cursor.getString(_cursorIndexOfCoursewareName);
        }
        _item.setCoursewareName(_tmpCoursewareName);
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _item.setResourceName(_tmpResourceName);
        final String _tmpSeeResourceId;
        if (_cursor.isNull(_cursorIndexOfSeeResourceId)) {
          _tmpSeeResourceId = null;
        } else {
          _tmpSeeResourceId = _cursor.getString(_cursorIndexOfSeeResourceId);
        }
        _item.setSeeResourceId(_tmpSeeResourceId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParts);
        }
        _item.setParts(Converters.string2Parts(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVidList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVidList);
        }
        // vidList is rebuilt for each row, even though a caller may only need the list size.
        _item.setVidList(Converters.stringToVidlists(_tmp_1));
        _result.add(_item);
      }
      // An empty list means no row currently holds downStatus 1.
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool after every call.
      _statement.release();
    }
  }

  // Returns an empty list. This DAO calls the Converters methods statically, so no converter
  // instance has to be supplied when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
