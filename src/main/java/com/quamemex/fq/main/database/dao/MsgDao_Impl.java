/*
 * Stores chat messages in the msgTable SQLite table through Room and reads them back, copying each
 * row into a MsgVo and out of one. Writes go through one insertion adapter and six reusable update
 * statements that the constructor prepares; each write method runs its statement inside its own
 * transaction and hands the statement back afterwards. Read methods take a pooled query and bind
 * the user and login ids to it. Some return a list at once; others wrap the row mapping in a
 * LiveData that Room runs again after each change to msgTable. Two integer columns track each
 * message: the update methods set sendState to 0, 1 or 2, and readMsg turns unread from 0 (the
 * value the unread queries select) to 1.
 */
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

import com.quamemex.fq.main.database.Converters;
import com.quamemex.fq.main.database.table.MsgVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All members share the one RoomDatabase passed to the constructor, so every write and every
 * LiveData here uses that database's transactions and its tracking of table changes.
 */
public final class MsgDao_Impl implements MsgDao {
  /**
   * Every transaction, statement and query in this class goes through this database, including the
   * invalidation tracker that drives the LiveData-returning reads.
   */
  private final RoomDatabase __db;

  /**
   * Turns a MsgVo into one row of msgTable, with the column order fixed by createQuery and the
   * values placed by bind.
   */
  private final EntityInsertionAdapter<MsgVo> __insertionAdapterOfMsgVo;

  /**
   * Holds the statement that sets unread to 1 for both directions of one conversation.
   */
  private final SharedSQLiteStatement __preparedStmtOfReadMsg;

  /**
   * Holds the parameterless statement that moves every row from sendState 0 to 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfMsgSendError;

  /**
   * Holds the statement that sets sendState to 2 on rows whose url matches one value.
   */
  private final SharedSQLiteStatement __preparedStmtOfPictureMsgSendError;

  /**
   * Holds the statement that sets sendState to 1 and swaps one url value for another.
   */
  private final SharedSQLiteStatement __preparedStmtOfPictureMsgSendSucceed;

  /**
   * Holds the statement that rewrites timestamp on rows with a given msgId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpDateSendTime;

  /**
   * Holds the statement that sets sendState to 0 by msgId. Both upDateSendState and upDateHeadPic
   * acquire this holder.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpDateSendState;

  /**
   * Only creates the statement holders. Each holder compiles its SQL when a method first acquires
   * it, and Room reuses that compiled statement while no other caller holds it.
   */
  public MsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgVo = new EntityInsertionAdapter<MsgVo>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns map to twenty placeholders in this order, and bind below fills them by
        // the same 1-based positions, so a new column has to change both lists together. Under OR
        // REPLACE, a row that clashes on a primary or unique key is deleted and the new one is
        // written, so inserting the same message again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `msgTable` (`cmd`,`fromId`,`fromHeadPic`,`fromName`,`fromAppId`,`toId`,`toHeadPic`,`toName`,`toAppId`,`content`,`msgType`,`url`,`msgId`,`timestamp`,`goods`,`orders`,`unread`,`sendState`,`imgRatio`,`showTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgVo value) {
        if (value.getCmd() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCmd());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromId());
        }
        if (value.getFromHeadPic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromHeadPic());
        }
        if (value.getFromName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromName());
        }
        // fromAppId is bound with no null test, the same way the reads take it back with getInt
        // into an int; toAppId, unread, sendState and showTime follow this rule too.
        stmt.bindLong(5, value.getFromAppId());
        if (value.getToId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToId());
        }
        if (value.getToHeadPic() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToHeadPic());
        }
        if (value.getToName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToName());
        }
        stmt.bindLong(9, value.getToAppId());
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMsgType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrl());
        }
        if (value.getMsgId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMsgId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTimestamp());
        }
        // The goods value is turned into text by Converters before binding. A null return is
        // stored as NULL, and the reads pass that null back unchanged to stringToGoodsVo.
        final String _tmp;
        _tmp = Converters.goodsVoToString(value.getGoods());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        final String _tmp_1;
        // Orders take the same path as goods: Converters.orderVoToString on the way in,
        // stringToOrderVo on the way out, with NULL kept as NULL.
        _tmp_1 = Converters.orderVoToString(value.getOrders());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        // unread, sendState and showTime are stored as integers. The queries below test unread
        // against 0 and sendState against 0, while the updates write sendState values of 0, 1 and
        // 2.
        stmt.bindLong(17, value.getUnread());
        stmt.bindLong(18, value.getSendState());
        // imgRatio is the only floating-point column. It is bound with bindDouble and read back
        // with getDouble.
        stmt.bindDouble(19, value.getImgRatio());
        stmt.bindLong(20, value.getShowTime());
      }
    };
    this.__preparedStmtOfReadMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The two OR branches cover both directions of a conversation. readMsg binds loginId to
        // placeholders 1 and 3 and userId to 2 and 4, so the first branch matches loginId as
        // sender and the second matches loginId as recipient.
        final String _query = "update msgTable set unread=1 where ((fromId=? and toId=?)or(toId=? and fromId=?))";
        return _query;
      }
    };
    this.__preparedStmtOfMsgSendError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholders and no conversation filter, so one run touches every row in the
        // table that still has sendState 0.
        final String _query = "update msgTable set sendState=2 where sendState=0";
        return _query;
      }
    };
    this.__preparedStmtOfPictureMsgSendError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The only filter is on url. If several rows hold the same url value, all of them change.
        final String _query = "update msgTable set sendState=2 where url=?";
        return _query;
      }
    };
    this.__preparedStmtOfPictureMsgSendSucceed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new url to write, and the second is the url value that must
        // already be in the row. The same update also sets sendState to 1.
        final String _query = "update msgTable set sendState=1 ,url =? where url=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSendTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET placeholder comes before the WHERE placeholder, which is why upDateSendTime
        // binds the time at index 1 and the msgId at index 2.
        final String _query = "update msgTable set timestamp=? where msgId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSendState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes sendState 0, the value that loadSendingMsg selects and msgSendError later turns
        // into 2.
        final String _query = "update msgTable set sendState=0 where msgId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertMsg(final MsgVo msgVo) {
    // Throws if called inside a suspending (coroutine) transaction, which these blocking calls
    // cannot join; every method here begins with this check.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back. The transaction is closed either way.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgVo.insert(msgVo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void readMsg(final String userId, final String loginId) {
    __db.assertNotSuspendingTransaction();
    // An acquired statement must be handed back with release, which the finally block below does.
    // Until then, another caller of this method gets a separate statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReadMsg.acquire();
    int _argIndex = 1;
    if (loginId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loginId);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (loginId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loginId);
    }
    _argIndex = 4;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Values are bound outside the transaction; only the execution runs inside it, so a failure
    // during the update rolls back cleanly.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction, so the statement is back in the holder only once the
      // update has been committed or rolled back.
      __preparedStmtOfReadMsg.release(_stmt);
    }
  }

  @Override
  public void msgSendError() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMsgSendError.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMsgSendError.release(_stmt);
    }
  }

  @Override
  public void pictureMsgSendError(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPictureMsgSendError.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPictureMsgSendError.release(_stmt);
    }
  }

  @Override
  public void pictureMsgSendSucceed(final String url, final String loaclPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPictureMsgSendSucceed.acquire();
    // The new url fills the SET placeholder at index 1, and loaclPath fills the WHERE placeholder
    // at index 2.
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (loaclPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loaclPath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPictureMsgSendSucceed.release(_stmt);
    }
  }

  @Override
  public void upDateSendTime(final String msgId, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSendTime.acquire();
    int _argIndex = 1;
    // time is a primitive long, so it is bound without a null test, unlike msgId.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpDateSendTime.release(_stmt);
    }
  }

  @Override
  public void upDateSendState(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSendState.acquire();
    int _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpDateSendState.release(_stmt);
    }
  }

  @Override
  public void upDateHeadPic(final String msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSendState.acquire();
    int _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpDateSendState.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MsgVo>> loadAllList(final String userId) {
    final String _sql = "Select * from msgTable where fromId=? OR toId=?";
    // Takes a query from Room's pool with room for two arguments. The binding is done once, here,
    // so every later rerun of the callable uses these same values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Room runs the callable when the LiveData becomes active and again after any write to
    // msgTable, including the inserts and updates above. The false flag means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"msgTable"}, false, new Callable<List<MsgVo>>() {
      @Override
      public List<MsgVo> call() throws Exception {
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if
          // the result has no such column, for example when the table is missing it.
          final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfFromHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHeadPic");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
          final int _cursorIndexOfFromAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAppId");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "toHeadPic");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
          final int _cursorIndexOfToAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAppId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
          final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfImgRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "imgRatio");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // getCount is the number of rows in the result, so the list is sized exactly and does
          // not grow while it fills.
          final List<MsgVo> _result = new ArrayList<MsgVo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MsgVo _item;
            _item = new MsgVo();
            final Integer _tmpCmd;
            // Nullable columns are tested with isNull before reading. A NULL cmd therefore reaches
            // MsgVo as null instead of being turned into a number.
            if (_cursor.isNull(_cursorIndexOfCmd)) {
              _tmpCmd = null;
            } else {
              _tmpCmd = _cursor.getInt(_cursorIndexOfCmd);
            }
            _item.setCmd(_tmpCmd);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpFromHeadPic;
            if (_cursor.isNull(_cursorIndexOfFromHeadPic)) {
              _tmpFromHeadPic = null;
            } else {
              _tmpFromHeadPic = _cursor.getString(_cursorIndexOfFromHeadPic);
            }
            _item.setFromHeadPic(_tmpFromHeadPic);
            final String _tmpFromName;
            if (_cursor.isNull(_cursorIndexOfFromName)) {
              _tmpFromName = null;
            } else {
              _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            }
            _item.setFromName(_tmpFromName);
            final int _tmpFromAppId;
            // fromAppId is read with getInt and no isNull test, matching the way bind stored it.
            _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
            _item.setFromAppId(_tmpFromAppId);
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            _item.setToId(_tmpToId);
            final String _tmpToHeadPic;
            if (_cursor.isNull(_cursorIndexOfToHeadPic)) {
              _tmpToHeadPic = null;
            } else {
              _tmpToHeadPic = _cursor.getString(_cursorIndexOfToHeadPic);
            }
            _item.setToHeadPic(_tmpToHeadPic);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
              _tmpToName = null;
            } else {
              _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            _item.setToName(_tmpToName);
            final int _tmpToAppId;
            _tmpToAppId = _cursor.getInt(_cursorIndexOfToAppId);
            _item.setToAppId(_tmpToAppId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final Integer _tmpMsgType;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmpMsgType = null;
            } else {
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            }
            _item.setMsgType(_tmpMsgType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            _item.setMsgId(_tmpMsgId);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            // The goods text is passed to Converters.stringToGoodsVo even when it is null, so that
            // method decides what a NULL column becomes in MsgVo.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGoods)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGoods);
            }
            _item.setGoods(Converters.stringToGoodsVo(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrders)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOrders);
            }
            _item.setOrders(Converters.stringToOrderVo(_tmp_1));
            final int _tmpUnread;
            _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
            _item.setUnread(_tmpUnread);
            final int _tmpSendState;
            _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
            _item.setSendState(_tmpSendState);
            final double _tmpImgRatio;
            _tmpImgRatio = _cursor.getDouble(_cursorIndexOfImgRatio);
            _item.setImgRatio(_tmpImgRatio);
            final int _tmpShowTime;
            _tmpShowTime = _cursor.getInt(_cursorIndexOfShowTime);
            _item.setShowTime(_tmpShowTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query must stay bound for as long as the LiveData may rerun, so it is handed
      // back only when the callable itself is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MsgVo>> loadGivenMsgs(final String userId, final String loginId) {
    final String _sql = "Select * from (Select * from msgTable where fromId=? OR toId=?) where fromId=? OR toId=?  order by timestamp ";
    // Four arguments: loginId fills positions 1 and 2 for the inner filter, and userId fills
    // positions 3 and 4 for the outer one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The list is rebuilt in full each time msgTable changes, so observers get a new list object
    // each time rather than a changed copy of the old one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"msgTable"}, false, new Callable<List<MsgVo>>() {
      @Override
      public List<MsgVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfFromHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHeadPic");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
          final int _cursorIndexOfFromAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAppId");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "toHeadPic");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
          final int _cursorIndexOfToAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAppId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
          final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfImgRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "imgRatio");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // The cursor's order is the timestamp order from the SQL, and rows are added in that
          // order, so list position matches time order.
          final List<MsgVo> _result = new ArrayList<MsgVo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MsgVo _item;
            _item = new MsgVo();
            final Integer _tmpCmd;
            if (_cursor.isNull(_cursorIndexOfCmd)) {
              _tmpCmd = null;
            } else {
              _tmpCmd = _cursor.getInt(_cursorIndexOfCmd);
            }
            _item.setCmd(_tmpCmd);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpFromHeadPic;
            if (_cursor.isNull(_cursorIndexOfFromHeadPic)) {
              _tmpFromHeadPic = null;
            } else {
              _tmpFromHeadPic = _cursor.getString(_cursorIndexOfFromHeadPic);
            }
            _item.setFromHeadPic(_tmpFromHeadPic);
            final String _tmpFromName;
            if (_cursor.isNull(_cursorIndexOfFromName)) {
              _tmpFromName = null;
            } else {
              _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            }
            _item.setFromName(_tmpFromName);
            final int _tmpFromAppId;
            _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
            _item.setFromAppId(_tmpFromAppId);
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            _item.setToId(_tmpToId);
            final String _tmpToHeadPic;
            if (_cursor.isNull(_cursorIndexOfToHeadPic)) {
              _tmpToHeadPic = null;
            } else {
              _tmpToHeadPic = _cursor.getString(_cursorIndexOfToHeadPic);
            }
            _item.setToHeadPic(_tmpToHeadPic);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
              _tmpToName = null;
            } else {
              _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            _item.setToName(_tmpToName);
            final int _tmpToAppId;
            _tmpToAppId = _cursor.getInt(_cursorIndexOfToAppId);
            _item.setToAppId(_tmpToAppId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final Integer _tmpMsgType;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmpMsgType = null;
            } else {
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            }
            _item.setMsgType(_tmpMsgType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            _item.setMsgId(_tmpMsgId);
            // timestamp is read as a boxed Long, so a row stored with NULL keeps a null timestamp
            // in MsgVo. These are the rows that the ascending ORDER BY places at the front.
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGoods)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGoods);
            }
            _item.setGoods(Converters.stringToGoodsVo(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrders)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOrders);
            }
            _item.setOrders(Converters.stringToOrderVo(_tmp_1));
            final int _tmpUnread;
            _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
            _item.setUnread(_tmpUnread);
            final int _tmpSendState;
            _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
            _item.setSendState(_tmpSendState);
            final double _tmpImgRatio;
            _tmpImgRatio = _cursor.getDouble(_cursorIndexOfImgRatio);
            _item.setImgRatio(_tmpImgRatio);
            final int _tmpShowTime;
            _tmpShowTime = _cursor.getInt(_cursorIndexOfShowTime);
            _item.setShowTime(_tmpShowTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<MsgVo> loadLatestMsg(final String userId, final String loginId) {
    final String _sql = "Select *  from (Select * from msgTable where fromId=? OR toId=?) where fromId=? OR toId=? order by timestamp desc limit 1";
    // The binding order matches loadGivenMsgs: loginId for the inner pair of placeholders, userId
    // for the outer pair.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The callable yields a single MsgVo instead of a list, and Room reruns it after each change
    // to msgTable, just like the list queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"msgTable"}, false, new Callable<MsgVo>() {
      @Override
      public MsgVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfFromHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHeadPic");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
          final int _cursorIndexOfFromAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAppId");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "toHeadPic");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
          final int _cursorIndexOfToAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAppId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
          final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfImgRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "imgRatio");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final MsgVo _result;
          // LIMIT 1 leaves at most one row, so moveToFirst is the only move needed. It returns
          // false when the two ids share no messages.
          if(_cursor.moveToFirst()) {
            _result = new MsgVo();
            final Integer _tmpCmd;
            if (_cursor.isNull(_cursorIndexOfCmd)) {
              _tmpCmd = null;
            } else {
              _tmpCmd = _cursor.getInt(_cursorIndexOfCmd);
            }
            _result.setCmd(_tmpCmd);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _result.setFromId(_tmpFromId);
            final String _tmpFromHeadPic;
            if (_cursor.isNull(_cursorIndexOfFromHeadPic)) {
              _tmpFromHeadPic = null;
            } else {
              _tmpFromHeadPic = _cursor.getString(_cursorIndexOfFromHeadPic);
            }
            _result.setFromHeadPic(_tmpFromHeadPic);
            final String _tmpFromName;
            if (_cursor.isNull(_cursorIndexOfFromName)) {
              _tmpFromName = null;
            } else {
              _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            }
            _result.setFromName(_tmpFromName);
            final int _tmpFromAppId;
            _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
            _result.setFromAppId(_tmpFromAppId);
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            _result.setToId(_tmpToId);
            final String _tmpToHeadPic;
            if (_cursor.isNull(_cursorIndexOfToHeadPic)) {
              _tmpToHeadPic = null;
            } else {
              _tmpToHeadPic = _cursor.getString(_cursorIndexOfToHeadPic);
            }
            _result.setToHeadPic(_tmpToHeadPic);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
              _tmpToName = null;
            } else {
              _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            _result.setToName(_tmpToName);
            final int _tmpToAppId;
            _tmpToAppId = _cursor.getInt(_cursorIndexOfToAppId);
            _result.setToAppId(_tmpToAppId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result.setContent(_tmpContent);
            final Integer _tmpMsgType;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmpMsgType = null;
            } else {
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            }
            _result.setMsgType(_tmpMsgType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            _result.setMsgId(_tmpMsgId);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _result.setTimestamp(_tmpTimestamp);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGoods)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGoods);
            }
            _result.setGoods(Converters.stringToGoodsVo(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrders)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOrders);
            }
            _result.setOrders(Converters.stringToOrderVo(_tmp_1));
            final int _tmpUnread;
            _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
            _result.setUnread(_tmpUnread);
            final int _tmpSendState;
            _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
            _result.setSendState(_tmpSendState);
            final double _tmpImgRatio;
            _tmpImgRatio = _cursor.getDouble(_cursorIndexOfImgRatio);
            _result.setImgRatio(_tmpImgRatio);
            final int _tmpShowTime;
            _tmpShowTime = _cursor.getInt(_cursorIndexOfShowTime);
            _result.setShowTime(_tmpShowTime);
          } else {
            // With no matching row the LiveData value is null, so observers have to handle a null
            // message.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MsgVo> loadUnreadMsgs(final String userId, final String loginId) {
    final String _sql = "Select * from (Select * from msgTable where fromId=? OR toId=?) where (fromId=? OR toId=?) and (unread==0) ";
    // The binding layout matches loadGivenMsgs, with loginId in the inner filter and userId in the
    // outer one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The check runs after binding but before the query runs, so a call made inside a suspending
    // transaction fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfFromHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHeadPic");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
      final int _cursorIndexOfFromAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAppId");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
      final int _cursorIndexOfToHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "toHeadPic");
      final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
      final int _cursorIndexOfToAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAppId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
      final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfImgRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "imgRatio");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
      // The list is filled from a single pass over the cursor. A later readMsg call does not
      // change this list, because nothing reruns the query.
      final List<MsgVo> _result = new ArrayList<MsgVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgVo _item;
        _item = new MsgVo();
        final Integer _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getInt(_cursorIndexOfCmd);
        }
        _item.setCmd(_tmpCmd);
        final String _tmpFromId;
        if (_cursor.isNull(_cursorIndexOfFromId)) {
          _tmpFromId = null;
        } else {
          _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        }
        _item.setFromId(_tmpFromId);
        final String _tmpFromHeadPic;
        if (_cursor.isNull(_cursorIndexOfFromHeadPic)) {
          _tmpFromHeadPic = null;
        } else {
          _tmpFromHeadPic = _cursor.getString(_cursorIndexOfFromHeadPic);
        }
        _item.setFromHeadPic(_tmpFromHeadPic);
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        _item.setFromName(_tmpFromName);
        final int _tmpFromAppId;
        _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
        _item.setFromAppId(_tmpFromAppId);
        final String _tmpToId;
        if (_cursor.isNull(_cursorIndexOfToId)) {
          _tmpToId = null;
        } else {
          _tmpToId = _cursor.getString(_cursorIndexOfToId);
        }
        _item.setToId(_tmpToId);
        final String _tmpToHeadPic;
        if (_cursor.isNull(_cursorIndexOfToHeadPic)) {
          _tmpToHeadPic = null;
        } else {
          _tmpToHeadPic = _cursor.getString(_cursorIndexOfToHeadPic);
        }
        _item.setToHeadPic(_tmpToHeadPic);
        final String _tmpToName;
        if (_cursor.isNull(_cursorIndexOfToName)) {
          _tmpToName = null;
        } else {
          _tmpToName = _cursor.getString(_cursorIndexOfToName);
        }
        _item.setToName(_tmpToName);
        final int _tmpToAppId;
        _tmpToAppId = _cursor.getInt(_cursorIndexOfToAppId);
        _item.setToAppId(_tmpToAppId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final Integer _tmpMsgType;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        }
        _item.setMsgType(_tmpMsgType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        _item.setMsgId(_tmpMsgId);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGoods)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGoods);
        }
        _item.setGoods(Converters.stringToGoodsVo(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOrders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOrders);
        }
        _item.setOrders(Converters.stringToOrderVo(_tmp_1));
        final int _tmpUnread;
        // unread is read back as a plain int. Every row here has 0, because the WHERE clause
        // selects only those.
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        final int _tmpSendState;
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _item.setSendState(_tmpSendState);
        final double _tmpImgRatio;
        _tmpImgRatio = _cursor.getDouble(_cursorIndexOfImgRatio);
        _item.setImgRatio(_tmpImgRatio);
        final int _tmpShowTime;
        _tmpShowTime = _cursor.getInt(_cursorIndexOfShowTime);
        _item.setShowTime(_tmpShowTime);
        _result.add(_item);
      }
      // Nothing keeps this query after the call, so the cursor is closed and the pooled query
      // handed back together in the finally block, unlike the LiveData methods, which wait for
      // finalize.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MsgVo>> loadUnreadMsgs(final String loginId) {
    final String _sql = "Select * from msgTable  where unread==0 and (fromId=? OR toId=?)";
    // Both placeholders take loginId, one for fromId and one for toId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    _argIndex = 2;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    // After readMsg runs, the tracker reruns this query, and the rows it marked drop out of the
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"msgTable"}, false, new Callable<List<MsgVo>>() {
      @Override
      public List<MsgVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
          final int _cursorIndexOfFromHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHeadPic");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
          final int _cursorIndexOfFromAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAppId");
          final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
          final int _cursorIndexOfToHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "toHeadPic");
          final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
          final int _cursorIndexOfToAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAppId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
          final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfImgRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "imgRatio");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          // The list size equals the number of matching unread rows, which observers can use as an
          // unread count.
          final List<MsgVo> _result = new ArrayList<MsgVo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MsgVo _item;
            _item = new MsgVo();
            final Integer _tmpCmd;
            if (_cursor.isNull(_cursorIndexOfCmd)) {
              _tmpCmd = null;
            } else {
              _tmpCmd = _cursor.getInt(_cursorIndexOfCmd);
            }
            _item.setCmd(_tmpCmd);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpFromHeadPic;
            if (_cursor.isNull(_cursorIndexOfFromHeadPic)) {
              _tmpFromHeadPic = null;
            } else {
              _tmpFromHeadPic = _cursor.getString(_cursorIndexOfFromHeadPic);
            }
            _item.setFromHeadPic(_tmpFromHeadPic);
            final String _tmpFromName;
            if (_cursor.isNull(_cursorIndexOfFromName)) {
              _tmpFromName = null;
            } else {
              _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            }
            _item.setFromName(_tmpFromName);
            final int _tmpFromAppId;
            _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
            _item.setFromAppId(_tmpFromAppId);
            final String _tmpToId;
            if (_cursor.isNull(_cursorIndexOfToId)) {
              _tmpToId = null;
            } else {
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
            }
            _item.setToId(_tmpToId);
            final String _tmpToHeadPic;
            if (_cursor.isNull(_cursorIndexOfToHeadPic)) {
              _tmpToHeadPic = null;
            } else {
              _tmpToHeadPic = _cursor.getString(_cursorIndexOfToHeadPic);
            }
            _item.setToHeadPic(_tmpToHeadPic);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
              _tmpToName = null;
            } else {
              _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            _item.setToName(_tmpToName);
            final int _tmpToAppId;
            _tmpToAppId = _cursor.getInt(_cursorIndexOfToAppId);
            _item.setToAppId(_tmpToAppId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final Integer _tmpMsgType;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmpMsgType = null;
            } else {
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            }
            _item.setMsgType(_tmpMsgType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            _item.setMsgId(_tmpMsgId);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGoods)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGoods);
            }
            _item.setGoods(Converters.stringToGoodsVo(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrders)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOrders);
            }
            _item.setOrders(Converters.stringToOrderVo(_tmp_1));
            final int _tmpUnread;
            // unread has no isNull test. Matching rows always have 0, because SQL NULL fails the
            // comparison with 0.
            _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
            _item.setUnread(_tmpUnread);
            final int _tmpSendState;
            _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
            _item.setSendState(_tmpSendState);
            final double _tmpImgRatio;
            _tmpImgRatio = _cursor.getDouble(_cursorIndexOfImgRatio);
            _item.setImgRatio(_tmpImgRatio);
            final int _tmpShowTime;
            _tmpShowTime = _cursor.getInt(_cursorIndexOfShowTime);
            _item.setShowTime(_tmpShowTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MsgVo> loadSendingMsg() {
    final String _sql = "Select * from msgTable where sendState=0";
    // The SQL has no placeholders, so the pooled query is taken with zero arguments and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfFromHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHeadPic");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
      final int _cursorIndexOfFromAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAppId");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "toId");
      final int _cursorIndexOfToHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "toHeadPic");
      final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
      final int _cursorIndexOfToAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "toAppId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfGoods = CursorUtil.getColumnIndexOrThrow(_cursor, "goods");
      final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfImgRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "imgRatio");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
      // The list is empty if no row is at sendState 0, for example right after msgSendError has
      // run.
      final List<MsgVo> _result = new ArrayList<MsgVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgVo _item;
        _item = new MsgVo();
        final Integer _tmpCmd;
        if (_cursor.isNull(_cursorIndexOfCmd)) {
          _tmpCmd = null;
        } else {
          _tmpCmd = _cursor.getInt(_cursorIndexOfCmd);
        }
        _item.setCmd(_tmpCmd);
        final String _tmpFromId;
        if (_cursor.isNull(_cursorIndexOfFromId)) {
          _tmpFromId = null;
        } else {
          _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        }
        _item.setFromId(_tmpFromId);
        final String _tmpFromHeadPic;
        if (_cursor.isNull(_cursorIndexOfFromHeadPic)) {
          _tmpFromHeadPic = null;
        } else {
          _tmpFromHeadPic = _cursor.getString(_cursorIndexOfFromHeadPic);
        }
        _item.setFromHeadPic(_tmpFromHeadPic);
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        _item.setFromName(_tmpFromName);
        final int _tmpFromAppId;
        _tmpFromAppId = _cursor.getInt(_cursorIndexOfFromAppId);
        _item.setFromAppId(_tmpFromAppId);
        final String _tmpToId;
        if (_cursor.isNull(_cursorIndexOfToId)) {
          _tmpToId = null;
        } else {
          _tmpToId = _cursor.getString(_cursorIndexOfToId);
        }
        _item.setToId(_tmpToId);
        final String _tmpToHeadPic;
        if (_cursor.isNull(_cursorIndexOfToHeadPic)) {
          _tmpToHeadPic = null;
        } else {
          _tmpToHeadPic = _cursor.getString(_cursorIndexOfToHeadPic);
        }
        _item.setToHeadPic(_tmpToHeadPic);
        final String _tmpToName;
        if (_cursor.isNull(_cursorIndexOfToName)) {
          _tmpToName = null;
        } else {
          _tmpToName = _cursor.getString(_cursorIndexOfToName);
        }
        _item.setToName(_tmpToName);
        final int _tmpToAppId;
        _tmpToAppId = _cursor.getInt(_cursorIndexOfToAppId);
        _item.setToAppId(_tmpToAppId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final Integer _tmpMsgType;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        }
        _item.setMsgType(_tmpMsgType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        _item.setMsgId(_tmpMsgId);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGoods)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGoods);
        }
        _item.setGoods(Converters.stringToGoodsVo(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOrders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOrders);
        }
        _item.setOrders(Converters.stringToOrderVo(_tmp_1));
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        final int _tmpSendState;
        // sendState is read with no null test. Every returned row has 0, because that is the WHERE
        // condition.
        _tmpSendState = _cursor.getInt(_cursorIndexOfSendState);
        _item.setSendState(_tmpSendState);
        final double _tmpImgRatio;
        _tmpImgRatio = _cursor.getDouble(_cursorIndexOfImgRatio);
        _item.setImgRatio(_tmpImgRatio);
        final int _tmpShowTime;
        _tmpShowTime = _cursor.getInt(_cursorIndexOfShowTime);
        _item.setShowTime(_tmpShowTime);
        _result.add(_item);
      }
      // The finally block closes the cursor and hands the pooled query back on both the normal and
      // the exception path.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list. The Converters methods are called above as static methods, so the
   * database does not have to supply any converter instances to this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
