package com.pubnub.components.data.sync;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.a;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import unnamed.bg3;
import unnamed.cv0;
import unnamed.hl0;
import unnamed.il0;
import unnamed.r10;
import unnamed.sa4;
import unnamed.wj1;
import unnamed.xx3;

/**
 * Room data access for the remote_timetoken table. get and both size overloads match table and
 * channelId with LIKE, while delete matches them with =, so a row found by a pattern may not be
 * removed by the same arguments.
 */
public final class DefaultRemoteTimetokenDao_Impl implements DefaultRemoteTimetokenDao {
  private final RoomDatabase __db;

  private final il0<DBRemoteTimetoken> __insertionAdapterOfDBRemoteTimetoken;

  private final hl0<DBRemoteTimetoken> __deletionAdapterOfDBRemoteTimetoken;

  public DefaultRemoteTimetokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 4 follow the column list table, channelId, start, end. Keep bind in step
    // with that order if the statement changes.
    this.__insertionAdapterOfDBRemoteTimetoken = new il0<DBRemoteTimetoken>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict the existing row is replaced instead of the insert failing,
        // which makes insertOrUpdate an upsert.
        return "INSERT OR REPLACE INTO `remote_timetoken` (`table`,`channelId`,`start`,`end`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(xx3 stmt, DBRemoteTimetoken value) {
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
    this.__deletionAdapterOfDBRemoteTimetoken = new hl0<DBRemoteTimetoken>(__db) {
      @Override
      public String createQuery() {
        // Only table and channelId are bound. The start and end of the passed object play no part
        // in which row is removed.
        return "DELETE FROM `remote_timetoken` WHERE `table` = ? AND `channelId` = ?";
      }

      @Override
      public void bind(xx3 stmt, DBRemoteTimetoken value) {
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
   * No type converters are needed because every column is bound as a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public DBRemoteTimetoken get(String type, String channelId) {
    // LIKE treats % and _ in the arguments as wildcards and, in SQLite, ignores ASCII case. A null
    // argument matches no row. LIMIT 1 keeps only the first match, and the result is null when
    // nothing matches.
    final String _sql = "SELECT * FROM `remote_timetoken` WHERE `table` LIKE ? and channelId LIKE ? LIMIT 1";
    TreeMap<Integer, bg3> _statementsTreeMap = bg3.i;
    final bg3 _statement = bg3.a.a(2, _sql);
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
    // Runs synchronously on the calling thread inside its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = wj1.r(__db, _statement, false);
      try {
        final int _cursorIndexOfTable = cv0.Q(_cursor, "table");
        final int _cursorIndexOfChannelId = cv0.Q(_cursor, "channelId");
        final int _cursorIndexOfStart = cv0.Q(_cursor, "start");
        final int _cursorIndexOfEnd = cv0.Q(_cursor, "end");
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
        // The transaction is marked successful before the finally blocks run. The cursor and
        // statement are released before the transaction ends.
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
  public Object size(r10<? super Long> continuation) {
    // COUNT(*) always yields exactly one row, 0 for an empty table.
    final String _sql = "SELECT COUNT(*) FROM `remote_timetoken`";
    TreeMap<Integer, bg3> _statementsTreeMap = bg3.i;
    // The statement is created per call and released in the Callable's finally, so each Callable
    // must run only once.
    final bg3 _statement = bg3.a.a(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return a.c(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = wj1.r(__db, _statement, false);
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

  @Override
  public Object delete(DBRemoteTimetoken data, r10<? super sa4> continuation) {
    return a.b(__db, new Callable<sa4>() {
      @Override
      public sa4 call() throws Exception {
        // If the delete throws, endTransaction runs without the success mark and the transaction
        // rolls back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfDBRemoteTimetoken.handle(data);
          __db.setTransactionSuccessful();
          return sa4.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOrUpdate(DBRemoteTimetoken[] data, r10<? super sa4> continuation) {
    return a.b(__db, new Callable<sa4>() {
      @Override
      public sa4 call() throws Exception {
        // The whole array is written in one transaction, so one failing row rolls back all of
        // them. An empty array commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBRemoteTimetoken.insert(data);
          __db.setTransactionSuccessful();
          return sa4.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object size(String type, String channelId, r10<? super Long> continuation) {
    final String _sql = "SELECT COUNT(*) FROM `remote_timetoken` WHERE `table` LIKE ? and channelId LIKE ?";
    TreeMap<Integer, bg3> _statementsTreeMap = bg3.i;
    final bg3 _statement = bg3.a.a(2, _sql);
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
    return a.c(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = wj1.r(__db, _statement, false);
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
