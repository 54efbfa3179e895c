/*
 * Persists rows of a table name, a channel ID and start and end longs in the remote_timetoken
 * SQLite table through Room. An insertion adapter and a deletion adapter, built once in the
 * constructor, turn entities into bound statements, and insertOrUpdate and delete run them in
 * write transactions off the caller's thread. For reads, a query is taken from Room's shared
 * statement pool: get blocks the calling thread, while both size overloads suspend and can be
 * cancelled. Every acquired query is released once its cursor is closed.
 */
package com.pubnub.components.data.sync;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DefaultRemoteTimetokenDao_Impl implements DefaultRemoteTimetokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBRemoteTimetoken> __insertionAdapterOfDBRemoteTimetoken;

  private final EntityDeletionOrUpdateAdapter<DBRemoteTimetoken> __deletionAdapterOfDBRemoteTimetoken;

  public DefaultRemoteTimetokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that breaks a unique constraint replace the stored row instead
    // of failing, so saving the same key again updates it.
    this.__insertionAdapterOfDBRemoteTimetoken = new EntityInsertionAdapter<DBRemoteTimetoken>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_timetoken` (`table`,`channelId`,`start`,`end`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRemoteTimetoken value) {
        // Placeholders are 1-based and follow the column order in the SQL. Null strings bind SQL
        // NULL, while start and end are primitive longs and are always bound.
        if (value.getTable() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTable());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        stmt.bindLong(3, value.getStart());
        stmt.bindLong(4, value.getEnd());
      }
    };
    // Deletes by table and channelId only, ignoring the entity's start and end. Under SQL '=', a
    // null in either field matches no row, so nothing is deleted.
    this.__deletionAdapterOfDBRemoteTimetoken = new EntityDeletionOrUpdateAdapter<DBRemoteTimetoken>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `remote_timetoken` WHERE `table` = ? AND `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRemoteTimetoken value) {
        if (value.getTable() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTable());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
      }
    };
  }

  /**
   * Empty, because every column is a String or a long that SQLite stores directly without a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public DBRemoteTimetoken get(String type, String channelId) {
    // LIMIT 1 returns at most one row. Values are matched with LIKE, so '%' and '_' in an argument
    // act as wildcards, and a null argument matches nothing, which makes get return null.
    final String _sql = "SELECT * FROM `remote_timetoken` WHERE `table` LIKE ? and channelId LIKE ? LIMIT 1";
    TreeMap<Integer, RoomSQLiteQuery> _statementsTreeMap = RoomSQLiteQuery.queryPool;
    // Taken from Room's pool, keyed by its argument count of 2; it is released in the inner
    // finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Room first checks that no suspending transaction is active on this thread, then opens its
    // own transaction, which is marked successful only after the row has been read.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Each index is looked up by name and throws if the column is absent, so a schema mismatch
        // fails here instead of reading a wrong value.
        final int _cursorIndexOfTable = CursorUtil.getColumnIndexOrThrow(_cursor, "table");
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
        final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
        final DBRemoteTimetoken _result;
        if (_cursor.moveToFirst()) {
          final String _tmpTable;
          if (_cursor.isNull(_cursorIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _cursor.getString(_cursorIndexOfTable);
          }
          final String _tmpChannelId;
          if (_cursor.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
          }
          final long _tmpStart;
          _tmpStart = _cursor.getLong(_cursorIndexOfStart);
          final long _tmpEnd;
          _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
          _result = new DBRemoteTimetoken(_tmpTable,_tmpChannelId,_tmpStart,_tmpEnd);
        } else {
          _result = null;
        }
        // The outer finally ends the transaction, and it commits only if this flag was set; an
        // exception before this point rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object size(Continuation<? super Long> continuation) {
    final String _sql = "SELECT COUNT(*) FROM `remote_timetoken`";
    TreeMap<Integer, RoomSQLiteQuery> _statementsTreeMap = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the read needs no transaction. As with any suspend function seen from Java, the
    // returned Object is either the count or the suspended marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          // COUNT(*) always yields exactly one non-null row, so for this query the null branches
          // are not reached and an empty table gives 0.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(DBRemoteTimetoken data, Continuation<? super Unit> continuation) {
    // true sends the work to Room's transaction executor. The explicit begin and end below mark it
    // successful only if handle returns, so a failure leaves the table unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDBRemoteTimetoken.handle(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOrUpdate(DBRemoteTimetoken[] data, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements of the array are written in one transaction, so either all rows are saved
          // or none are; an empty array writes nothing.
          __insertionAdapterOfDBRemoteTimetoken.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object size(String type, String channelId, Continuation<? super Long> continuation) {
    // Uses the same LIKE matching as get, so with type '%' and a channel ID it counts that
    // channel's rows in every table.
    final String _sql = "SELECT COUNT(*) FROM `remote_timetoken` WHERE `table` LIKE ? and channelId LIKE ?";
    TreeMap<Integer, RoomSQLiteQuery> _statementsTreeMap = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
