/*
 * Implements MsgUserDao on a RoomDatabase: the constructor prepares an insertion adapter with an
 * INSERT OR REPLACE statement and a shared UPDATE statement, insertMsgUser and readMsg run them
 * inside a transaction, and loadMsgUserList returns LiveData whose query reruns whenever
 * msgUserTable is invalidated. Column positions in the insert and the cursor reads map one to one
 * onto MsgUserVo getters and setters, so adding a field means changing the statement text, bind
 * and the cursor loop together. Nullable fields are bound and read as SQL NULL.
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

import com.quamemex.fq.main.database.table.MsgUserVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgUserDao_Impl implements MsgUserDao {
  // Runs every statement and supplies the invalidation tracker that loadMsgUserList listens on.
  private final RoomDatabase __db;

  // Binds one MsgUserVo into the 14-column insert; reused for every insertMsgUser call.
  private final EntityInsertionAdapter<MsgUserVo> __insertionAdapterOfMsgUserVo;

  // Pooled UPDATE for readMsg; each acquire must be paired with a release so the statement can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfReadMsg;

  public MsgUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgUserVo = new EntityInsertionAdapter<MsgUserVo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE gives the conflict behaviour declared on insertMsgUser; the 14 placeholders
        // match bind indexes 1 to 14 in column order.
        return "INSERT OR REPLACE INTO `msgUserTable` (`userId`,`loginId`,`loginHead`,`loginName`,`userHead`,`userName`,`latestMsg`,`msgType`,`timestamp`,`unreadNum`,`wecomeWord`,`wxchatNo`,`wxchatQRCode`,`servicePhone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgUserVo value) {
        // Placeholder indexes start at 1; a null getter binds SQL NULL because bindString cannot
        // take null.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getLoginId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoginId());
        }
        if (value.getLoginHead() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLoginHead());
        }
        if (value.getLoginName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginName());
        }
        if (value.getUserHead() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserHead());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getLatestMsg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLatestMsg());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(8);
        } else {
          // msgType is an Integer unboxed to long, so the null check must come first to avoid a
          // NullPointerException.
          stmt.bindLong(8, value.getMsgType());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTimestamp());
        }
        // unreadNum is bound with no null branch, so it is always stored as a number, never NULL.
        stmt.bindLong(10, value.getUnreadNum());
        if (value.getWecomeWord() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWecomeWord());
        }
        if (value.getWxchatNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWxchatNo());
        }
        if (value.getWxchatQRCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWxchatQRCode());
        }
        if (value.getServicePhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getServicePhone());
        }
      }
    };
    this.__preparedStmtOfReadMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // userid takes index 1 and loginId index 2; SQLite column names ignore case, so userid
        // matches the userId column.
        final String _query = "update msgUserTable set unreadNum=0 where userid=? and loginId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertMsgUser(final MsgUserVo msgUserVo) {
    // Refuses to run this blocking call inside a suspending transaction on the same thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgUserVo.insert(msgUserVo);
      // Marked successful only after the insert returns; if it throws, endTransaction in finally
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void readMsg(final String userId, final String loginId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the finally block returns it whether or not the update
    // succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReadMsg.acquire();
    // userId binds first and loginId second; a null binds NULL, and since NULL = NULL is never
    // true in SQL, a null argument updates no rows.
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (loginId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loginId);
    }
    __db.beginTransaction();
    try {
      // The changed row count is returned by executeUpdateDelete but discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so no other caller gets the statement while this
      // update still uses it.
      __preparedStmtOfReadMsg.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MsgUserVo>> loadMsgUserList(final String loginId) {
    final String _sql = "Select * from msgUserTable where loginId=? order by timestamp desc";
    // A pooled query object sized for one argument; the LiveData callable keeps it and releases it
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    // false runs the query outside a transaction; the callable reruns on each msgUserTable change
    // while the LiveData is observed, reusing the same bound statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"msgUserTable"}, false, new Callable<List<MsgUserVo>>() {
      @Override
      public List<MsgUserVo> call() throws Exception {
        // The cursor is closed in finally even if a column lookup or setter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run; a missing column throws instead of filling
          // the wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
          final int _cursorIndexOfLoginHead = CursorUtil.getColumnIndexOrThrow(_cursor, "loginHead");
          final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
          final int _cursorIndexOfUserHead = CursorUtil.getColumnIndexOrThrow(_cursor, "userHead");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsg");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNum");
          final int _cursorIndexOfWecomeWord = CursorUtil.getColumnIndexOrThrow(_cursor, "wecomeWord");
          final int _cursorIndexOfWxchatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "wxchatNo");
          final int _cursorIndexOfWxchatQRCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wxchatQRCode");
          final int _cursorIndexOfServicePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "servicePhone");
          // Sized from getCount; no matching rows give an empty list, never null.
          final List<MsgUserVo> _result = new ArrayList<MsgUserVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsgUserVo _item;
            _item = new MsgUserVo();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpLoginId;
            if (_cursor.isNull(_cursorIndexOfLoginId)) {
              _tmpLoginId = null;
            } else {
              _tmpLoginId = _cursor.getString(_cursorIndexOfLoginId);
            }
            _item.setLoginId(_tmpLoginId);
            final String _tmpLoginHead;
            if (_cursor.isNull(_cursorIndexOfLoginHead)) {
              _tmpLoginHead = null;
            } else {
              _tmpLoginHead = _cursor.getString(_cursorIndexOfLoginHead);
            }
            _item.setLoginHead(_tmpLoginHead);
            final String _tmpLoginName;
            if (_cursor.isNull(_cursorIndexOfLoginName)) {
              _tmpLoginName = null;
            } else {
              _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
            }
            _item.setLoginName(_tmpLoginName);
            final String _tmpUserHead;
            if (_cursor.isNull(_cursorIndexOfUserHead)) {
              _tmpUserHead = null;
            } else {
              _tmpUserHead = _cursor.getString(_cursorIndexOfUserHead);
            }
            _item.setUserHead(_tmpUserHead);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            _item.setUserName(_tmpUserName);
            final String _tmpLatestMsg;
            if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
              _tmpLatestMsg = null;
            } else {
              _tmpLatestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
            }
            _item.setLatestMsg(_tmpLatestMsg);
            final Integer _tmpMsgType;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmpMsgType = null;
            } else {
              // isNull is checked first so a NULL msgType or timestamp becomes null instead of the
              // number getInt or getLong would give.
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            }
            _item.setMsgType(_tmpMsgType);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            // Read without an isNull check, matching the insert side, which never writes NULL
            // here.
            _item.setUnreadNum(_cursor.getInt(_cursorIndexOfUnreadNum));
            final String _tmpWecomeWord;
            if (_cursor.isNull(_cursorIndexOfWecomeWord)) {
              _tmpWecomeWord = null;
            } else {
              _tmpWecomeWord = _cursor.getString(_cursorIndexOfWecomeWord);
            }
            _item.setWecomeWord(_tmpWecomeWord);
            final String _tmpWxchatNo;
            if (_cursor.isNull(_cursorIndexOfWxchatNo)) {
              _tmpWxchatNo = null;
            } else {
              _tmpWxchatNo = _cursor.getString(_cursorIndexOfWxchatNo);
            }
            _item.setWxchatNo(_tmpWxchatNo);
            final String _tmpWxchatQRCode;
            if (_cursor.isNull(_cursorIndexOfWxchatQRCode)) {
              _tmpWxchatQRCode = null;
            } else {
              _tmpWxchatQRCode = _cursor.getString(_cursorIndexOfWxchatQRCode);
            }
            _item.setWxchatQRCode(_tmpWxchatQRCode);
            final String _tmpServicePhone;
            if (_cursor.isNull(_cursorIndexOfServicePhone)) {
              _tmpServicePhone = null;
            } else {
              _tmpServicePhone = _cursor.getString(_cursorIndexOfServicePhone);
            }
            _item.setServicePhone(_tmpServicePhone);
            _result.add(_item);
          }
          // The list keeps the timestamp-descending order of the SQL.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable is garbage-collected, because every
        // rerun needs it still bound.
        _statement.release();
      }
    });
  }

  // No type converters are needed: every MsgUserVo column is a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
