/*
 * Maps channel rows to and from SQLite through Room, and loads each channel's members through the
 * membership table. Writes go through two adapters and one shared delete statement built once in
 * the constructor. Reads that return channels with members share one two-pass pattern. The first
 * pass over the channel cursor collects its distinct channel ids as keys of a map. The
 * relationship helper then fills each key's list in a separate join query, and the second pass
 * pairs each channel row with its list. The custom column is turned to and from text by one
 * converter instance that every read and write here uses.
 */
package com.pubnub.components.data.channel;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import com.pubnub.components.data.member.DBMember;
import com.pubnub.components.data.message.CustomContentConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class DefaultChannelDao_Impl implements DefaultChannelDao {
  /**
   * Database that every query, transaction and statement in this class runs against, and that each
   * adapter and shared statement is bound to.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole channel rows; its SQL replaces any existing row that conflicts on a key, so
   * inserting a channel that is already stored overwrites it.
   */
  private final EntityInsertionAdapter<DBChannel> __insertionAdapterOfDBChannel;

  /**
   * Deletes channel rows by matching channelId only; no other field of the passed object is bound.
   */
  private final EntityDeletionOrUpdateAdapter<DBChannel> __deletionAdapterOfDBChannel;

  /**
   * Delete-by-id statement built once and reused: each call acquires it, binds one argument and
   * releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Encodes the custom field to text on insert and decodes it from text on every read path,
   * including member rows in the join.
   */
  private final CustomContentConverter __customContentConverter = new CustomContentConverter();

  /**
   * Builds the adapters and the shared statement once, so the SQL text of each is created a single
   * time and reused by every call on this instance.
   */
  public DefaultChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBChannel = new EntityInsertionAdapter<DBChannel>(__db) {
      @Override
      public String createQuery() {
        // The nine columns here fix the bind positions used in bind below: 1 is channelId and 9 is
        // updated, so this list and the bind calls must change together.
        return "INSERT OR REPLACE INTO `channel` (`channelId`,`name`,`description`,`type`,`status`,`custom`,`profileUrl`,`eTag`,`updated`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBChannel value) {
        // Each nullable field is bound with bindNull when absent because Android's bindString
        // rejects a null argument, so every column keeps this null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // The custom value is converted to text before binding; a null result from the converter
        // is stored as SQL NULL at position 6.
        final String _tmp = __customContentConverter.customAnyToString(value.getCustom());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getProfileUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileUrl());
        }
        if (value.getETag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getETag());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdated());
        }
      }
    };
    this.__deletionAdapterOfDBChannel = new EntityDeletionOrUpdateAdapter<DBChannel>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so two channel objects with the same id delete the same
        // row whatever their other fields hold.
        return "DELETE FROM `channel` WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBChannel value) {
        // A null id binds NULL, and `channelId = NULL` is never true in SQL, so such a call
        // deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE makes the argument a pattern: % and _ act as wildcards, and SQLite compares ASCII
        // letters without regard to case, so one id can remove more than one row.
        final String _query = "DELETE FROM `channel` WHERE channelId LIKE ?";
        return _query;
      }
    };
  }

  /**
   * Fills the member list of each key in the map with the members joined to that channel id
   * through membership; the lists are filled in place, so the caller reads results from the same
   * map it passed in and nothing is returned.
   */
  private void __fetchRelationshipmemberAscomPubnubComponentsDataMemberDBMember(
      final ArrayMap<String, ArrayList<DBMember>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no channel ids there is nothing to query, and an empty IN () list would not be valid
    // SQL anyway.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Room caps how many ? placeholders one statement may bind, so a larger key set is split into
    // chunks and each chunk recurses into this same method.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<DBMember>> _tmpInnerMap = new ArrayMap<String, ArrayList<DBMember>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Each chunk map holds the same list objects as the full map, so members added during a
      // recursive call land in the caller's lists. For example, with a cap of 999, 2500 keys run
      // as batches of 999, 999 and 502.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and a fresh map is started; reusing the old map would
        // query its keys again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipmemberAscomPubnubComponentsDataMemberDBMember(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DBMember>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the cap,
      // _tmpIndex is 0 here and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipmemberAscomPubnubComponentsDataMemberDBMember(_tmpInnerMap);
      }
      // All keys were handled through the recursive calls, so the single-query path below must not
      // also run.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's channelId is selected as the eleventh column, after the ten member columns,
    // so each member row can be routed back to the channel it was joined for.
    _stringBuilder.append("SELECT `member`.`memberId` AS `memberId`,`member`.`name` AS `name`,`member`.`email` AS `email`,`member`.`externalId` AS `externalId`,`member`.`profileUrl` AS `profileUrl`,`member`.`type` AS `type`,`member`.`status` AS `status`,`member`.`custom` AS `custom`,`member`.`eTag` AS `eTag`,`member`.`updated` AS `updated`,_junction.`channelId` FROM `membership` AS _junction INNER JOIN `member` ON (_junction.`memberId` = `member`.`memberId`) WHERE _junction.`channelId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key; for 3 keys the clause ends as IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list is the only source of arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // The map key set may hold null, which is bound as NULL; IN never matches NULL, so that
      // key's list stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs without a cancellation signal; callers reach this method from inside their own
    // transactions.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // _junction.`channelId`
      final int _cursorIndexOfChannelId = 10;
      // A member in several of the requested channels appears once per channel, so each list gets
      // its own DBMember object.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfChannelId);
        // A row whose channel id is not a key of this map is skipped, which keeps the result to
        // the requested channels.
        final ArrayList<DBMember> _tmpRelation = _map.getOrDefault(_tmpKey, null);
        if (_tmpRelation != null) {
          final String _tmpMemberId;
          if (_cursor.isNull(0)) {
            _tmpMemberId = null;
          } else {
            _tmpMemberId = _cursor.getString(0);
          }
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          final String _tmpEmail;
          if (_cursor.isNull(2)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(2);
          }
          final String _tmpExternalId;
          if (_cursor.isNull(3)) {
            _tmpExternalId = null;
          } else {
            _tmpExternalId = _cursor.getString(3);
          }
          final String _tmpProfileUrl;
          if (_cursor.isNull(4)) {
            _tmpProfileUrl = null;
          } else {
            _tmpProfileUrl = _cursor.getString(4);
          }
          final String _tmpType;
          if (_cursor.isNull(5)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(5);
          }
          final String _tmpStatus;
          if (_cursor.isNull(6)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(6);
          }
          final Object _tmpCustom;
          final String _tmp;
          if (_cursor.isNull(7)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(7);
          }
          // The stored text is decoded back to an object the same way the channel read paths
          // decode their custom column.
          _tmpCustom = __customContentConverter.customAnyFromString(_tmp);
          final String _tmpETag;
          if (_cursor.isNull(8)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(8);
          }
          final String _tmpUpdated;
          if (_cursor.isNull(9)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _cursor.getString(9);
          }
          // Constructor order must match DBMember's parameter order; columns 0 to 9 follow the
          // SELECT list above.
          _tmpRelation.add(new DBMember(_tmpMemberId,_tmpName,_tmpEmail,_tmpExternalId,_tmpProfileUrl,_tmpType,_tmpStatus,_tmpCustom,_tmpETag,_tmpUpdated));
        }
      }
    } finally {
      // The cursor is closed even when a row read or a decode throws.
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: the one converter used here is created in a field initializer, not
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspending lookup of one channel by id with its members; completes with null when no channel
   * row matches.
   */
  @Override
  public Object get(final String channelId,
      final Continuation<? super DBChannelWithMembers> continuation) {
    // LIMIT 1 keeps at most one row even when the LIKE pattern matches several channels, and which
    // one is returned is not ordered.
    final String _sql = "SELECT * FROM `channel` WHERE channelId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and LIKE against NULL matches nothing, so the result is then null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Passed to Room so that cancelling the calling coroutine can also cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag runs the callable on Room's transaction path; the explicit begin and end below
    // frame the channel read and the member read in one transaction, so both see the same data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<DBChannelWithMembers>() {
      @Override
      public DBChannelWithMembers call() throws Exception {
        __db.beginTransaction();
        try {
          // The column indexes below are looked up by name and throw if a column is absent,
          // because SELECT * leaves the order to the table definition.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            // Maps each distinct channel id in the result to its own member list; with LIMIT 1
            // this holds at most one key.
            final ArrayMap<String, ArrayList<DBMember>> _collectionmember = new ArrayMap<String, ArrayList<DBMember>>();
            // First pass: only collects keys, creating one empty list per distinct id so the
            // helper has a list to fill.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfChannelId);
              ArrayList<DBMember> _tmpMemberCollection = _collectionmember.getOrDefault(_tmpKey, null);
              if (_tmpMemberCollection == null) {
                _tmpMemberCollection = new ArrayList<DBMember>();
                _collectionmember.put(_tmpKey, _tmpMemberCollection);
              }
            }
            // Rewinds to before the first row, so the later read starts from the top after the key
            // pass has run the cursor to its end.
            _cursor.moveToPosition(-1);
            // The member query runs inside this transaction and fills the lists held in
            // _collectionmember.
            __fetchRelationshipmemberAscomPubnubComponentsDataMemberDBMember(_collectionmember);
            final DBChannelWithMembers _result;
            // An empty cursor gives a null result rather than a wrapper with a null channel.
            if (_cursor.moveToFirst()) {
              final DBChannel _tmpChannel;
              // A row whose every column is NULL yields a null channel, while the wrapper is still
              // built around it.
              if (_cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfProfileUrl) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpChannel = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final Object _tmpCustom;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCustom);
                }
                // Decodes the stored custom text; a NULL column passes null to the converter.
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpProfileUrl;
                if (_cursor.isNull(_cursorIndexOfProfileUrl)) {
                  _tmpProfileUrl = null;
                } else {
                  _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
                }
                final String _tmpETag;
                if (_cursor.isNull(_cursorIndexOfETag)) {
                  _tmpETag = null;
                } else {
                  _tmpETag = _cursor.getString(_cursorIndexOfETag);
                }
                final String _tmpUpdated;
                if (_cursor.isNull(_cursorIndexOfUpdated)) {
                  _tmpUpdated = null;
                } else {
                  _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                }
                _tmpChannel = new DBChannel(_tmpId,_tmpName,_tmpDescription,_tmpType,_tmpStatus,_tmpCustom,_tmpProfileUrl,_tmpETag,_tmpUpdated);
              }
              ArrayList<DBMember> _tmpMembersCollection = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfChannelId);
              // Looks the list up by the same channelId read in the key pass, so the channel and
              // its members match.
              _tmpMembersCollection = _collectionmember.getOrDefault(_tmpKey_1, null);
              // A fallback empty list, so the wrapper never holds a null member list.
              if (_tmpMembersCollection == null) {
                _tmpMembersCollection = new ArrayList<DBMember>();
              }
              _result = new DBChannelWithMembers(_tmpChannel,_tmpMembersCollection);
            } else {
              _result = null;
            }
            // Marks success before returning; without it, endTransaction would roll the
            // transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Releases the pooled query statement only after the cursor is closed, on success or
            // failure.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction last, after cursor and statement are cleaned up.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns a paging source over a caller-supplied query, so the selected columns and their order
   * are not known here.
   */
  @Override
  public PagingSource<Integer, DBChannelWithMembers> getAll(SupportSQLiteQuery query) {
    // The three table names are the ones watched for invalidation: a change to channels, members
    // or memberships makes the pager reload.
    return new LimitOffsetPagingSource<DBChannelWithMembers>(query,__db,"membership","member","channel") {
      @Override
      public List<DBChannelWithMembers> convertRows(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query does not select, and every field read
        // below checks for -1 first.
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndex(cursor, "channelId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
        final int _cursorIndexOfCustom = CursorUtil.getColumnIndex(cursor, "custom");
        final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndex(cursor, "profileUrl");
        final int _cursorIndexOfETag = CursorUtil.getColumnIndex(cursor, "eTag");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndex(cursor, "updated");
        // Each page gets its own key map and member lookup, so members are loaded only for the
        // channels on that page.
        final ArrayMap<String, ArrayList<DBMember>> _collectionmember = new ArrayMap<String, ArrayList<DBMember>>();
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfChannelId);
          ArrayList<DBMember> _tmpMemberCollection = _collectionmember.getOrDefault(_tmpKey, null);
          if (_tmpMemberCollection == null) {
            _tmpMemberCollection = new ArrayList<DBMember>();
            _collectionmember.put(_tmpKey, _tmpMemberCollection);
          }
        }
        // Rewinds so the building loop below sees every row of the page after the key pass.
        cursor.moveToPosition(-1);
        __fetchRelationshipmemberAscomPubnubComponentsDataMemberDBMember(_collectionmember);
        // Presized to the row count, since exactly one wrapper is added per cursor row.
        final List<DBChannelWithMembers> _result = new ArrayList<DBChannelWithMembers>(cursor.getCount());
        while(cursor.moveToNext()) {
          final DBChannel _tmpChannel;
          // A channel is built when at least one selected channel column is non-null; a row with
          // all selected columns NULL or absent gives a null channel.
          if ((_cursorIndexOfChannelId != -1 && !cursor.isNull(_cursorIndexOfChannelId)) || (_cursorIndexOfName != -1 && !cursor.isNull(_cursorIndexOfName)) || (_cursorIndexOfDescription != -1 && !cursor.isNull(_cursorIndexOfDescription)) || (_cursorIndexOfType != -1 && !cursor.isNull(_cursorIndexOfType)) || (_cursorIndexOfStatus != -1 && !cursor.isNull(_cursorIndexOfStatus)) || (_cursorIndexOfCustom != -1 && !cursor.isNull(_cursorIndexOfCustom)) || (_cursorIndexOfProfileUrl != -1 && !cursor.isNull(_cursorIndexOfProfileUrl)) || (_cursorIndexOfETag != -1 && !cursor.isNull(_cursorIndexOfETag)) || (_cursorIndexOfUpdated != -1 && !cursor.isNull(_cursorIndexOfUpdated))) {
            final String _tmpId;
            if (_cursorIndexOfChannelId == -1 || cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1 || cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = cursor.getString(_cursorIndexOfType);
            }
            final String _tmpStatus;
            if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = cursor.getString(_cursorIndexOfStatus);
            }
            final Object _tmpCustom;
            // An absent custom column skips the converter and yields null, while a present NULL
            // column is still passed through it.
            if (_cursorIndexOfCustom != -1) {
            final String _tmp;
              if (cursor.isNull(_cursorIndexOfCustom)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfCustom);
            }
            _tmpCustom = __customContentConverter.customAnyFromString(_tmp);
            } else {
              _tmpCustom = null;
            }
            final String _tmpProfileUrl;
            if (_cursorIndexOfProfileUrl == -1 || cursor.isNull(_cursorIndexOfProfileUrl)) {
              _tmpProfileUrl = null;
            } else {
              _tmpProfileUrl = cursor.getString(_cursorIndexOfProfileUrl);
            }
            final String _tmpETag;
            if (_cursorIndexOfETag == -1 || cursor.isNull(_cursorIndexOfETag)) {
              _tmpETag = null;
            } else {
              _tmpETag = cursor.getString(_cursorIndexOfETag);
            }
            final String _tmpUpdated;
            if (_cursorIndexOfUpdated == -1 || cursor.isNull(_cursorIndexOfUpdated)) {
              _tmpUpdated = null;
            } else {
              _tmpUpdated = cursor.getString(_cursorIndexOfUpdated);
            }
            // Fields whose columns the query did not select are null in the built channel.
            _tmpChannel = new DBChannel(_tmpId,_tmpName,_tmpDescription,_tmpType,_tmpStatus,_tmpCustom,_tmpProfileUrl,_tmpETag,_tmpUpdated);
          }  else  {
            _tmpChannel = null;
          }
          ArrayList<DBMember> _tmpMembersCollection = null;
          final String _tmpKey_1;
          // Members are matched by the row's channelId, the same key used in the key pass above.
          _tmpKey_1 = cursor.getString(_cursorIndexOfChannelId);
          _tmpMembersCollection = _collectionmember.getOrDefault(_tmpKey_1, null);
          if (_tmpMembersCollection == null) {
            _tmpMembersCollection = new ArrayList<DBMember>();
          }
          _result.add(new DBChannelWithMembers(_tmpChannel,_tmpMembersCollection));
        }
        return _result;
      }
    };
  }

  /**
   * Suspending read of every channel, each paired with its members, in table order.
   */
  @Override
  public Object getList(final Continuation<? super List<? extends DBChannelWithMembers>> continuation) {
    // The explicit column list fixes positions 0 to 8, so the reads below use constant indexes
    // instead of looking columns up by name.
    final String _sql = "SELECT `channel`.`channelId` AS `channelId`, `channel`.`name` AS `name`, `channel`.`description` AS `description`, `channel`.`type` AS `type`, `channel`.`status` AS `status`, `channel`.`custom` AS `custom`, `channel`.`profileUrl` AS `profileUrl`, `channel`.`eTag` AS `eTag`, `channel`.`updated` AS `updated` FROM `channel`";
    // Zero arguments: the query selects every channel without a filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs with a cancellation signal and inside one transaction, so the channel list and the
    // member lists are read from one state of the database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<? extends DBChannelWithMembers>>() {
      @Override
      public List<? extends DBChannelWithMembers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final ArrayMap<String, ArrayList<DBMember>> _collectionmember = new ArrayMap<String, ArrayList<DBMember>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // Column 0 is channelId, the key used to match members.
              _tmpKey = _cursor.getString(0);
              ArrayList<DBMember> _tmpMemberCollection = _collectionmember.getOrDefault(_tmpKey, null);
              if (_tmpMemberCollection == null) {
                _tmpMemberCollection = new ArrayList<DBMember>();
                _collectionmember.put(_tmpKey, _tmpMemberCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmemberAscomPubnubComponentsDataMemberDBMember(_collectionmember);
            // An empty table gives an empty list here, not null.
            final List<DBChannelWithMembers> _result = new ArrayList<DBChannelWithMembers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBChannel _tmpChannel;
              // Indexes 0 to 8 follow the SELECT list: id, name, description, type, status,
              // custom, profileUrl, eTag, updated.
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8)) {
                _tmpChannel = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(0)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(0);
                }
                final String _tmpName;
                if (_cursor.isNull(1)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(1);
                }
                final String _tmpDescription;
                if (_cursor.isNull(2)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(2);
                }
                final String _tmpType;
                if (_cursor.isNull(3)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(3);
                }
                final String _tmpStatus;
                if (_cursor.isNull(4)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(4);
                }
                final Object _tmpCustom;
                final String _tmp;
                if (_cursor.isNull(5)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(5);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpProfileUrl;
                if (_cursor.isNull(6)) {
                  _tmpProfileUrl = null;
                } else {
                  _tmpProfileUrl = _cursor.getString(6);
                }
                final String _tmpETag;
                if (_cursor.isNull(7)) {
                  _tmpETag = null;
                } else {
                  _tmpETag = _cursor.getString(7);
                }
                final String _tmpUpdated;
                if (_cursor.isNull(8)) {
                  _tmpUpdated = null;
                } else {
                  _tmpUpdated = _cursor.getString(8);
                }
                _tmpChannel = new DBChannel(_tmpId,_tmpName,_tmpDescription,_tmpType,_tmpStatus,_tmpCustom,_tmpProfileUrl,_tmpETag,_tmpUpdated);
              }
              ArrayList<DBMember> _tmpMembersCollection = null;
              final String _tmpKey_1;
              // Re-reads column 0 to fetch the list filled for this channel id during the key
              // pass.
              _tmpKey_1 = _cursor.getString(0);
              _tmpMembersCollection = _collectionmember.getOrDefault(_tmpKey_1, null);
              if (_tmpMembersCollection == null) {
                _tmpMembersCollection = new ArrayList<DBMember>();
              }
              _result.add(new DBChannelWithMembers(_tmpChannel,_tmpMembersCollection));
            }
            // Commits the read transaction; reaching this line means every row was converted
            // without throwing.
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
    }, continuation);
  }

  /**
   * Suspending count of channel rows.
   */
  @Override
  public Object size(final Continuation<? super Long> continuation) {
    // COUNT(*) always yields one row, so the null branches below are not reached for this query.
    final String _sql = "SELECT COUNT(*) FROM `channel`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Reads a single value, so the cursor is queried without the copy option the row-mapping
          // reads pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            final Long _result;
            // An empty cursor gives null; for this query moveToFirst finds the one count row.
            if (_cursor.moveToFirst()) {
              final Long _tmp;
              // Reads the count as a long to match the suspending Long result.
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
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
    }, continuation);
  }

  /**
   * Suspending delete of one channel row matched by its id.
   */
  @Override
  public Object delete(final DBChannel data, final Continuation<? super Unit> continuation) {
    // No cancellation signal is passed for writes, so a started delete is not cancelled through
    // one.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter returns the number of rows deleted, which is not used; an id that matches
          // no row completes normally.
          __deletionAdapterOfDBChannel.handle(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending insert of a batch of channels, replacing any that already exist.
   */
  @Override
  public Object insertOrUpdate(final DBChannel[] data,
      final Continuation<? super Unit> continuation) {
    // The whole array is written in one transaction, so a failure partway leaves none of the rows
    // written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound through the insertion adapter's bind; an empty array writes
          // nothing and still commits.
          __insertionAdapterOfDBChannel.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending delete by id through the shared LIKE statement.
   */
  @Override
  public Object delete(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and bound each call, since the
        // same object serves repeated calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and LIKE against NULL matches nothing, so no row is deleted.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The delete runs in its own transaction; if it throws, endTransaction rolls it back
        // because success was never marked.
        __db.beginTransaction();
        try {
          // Executes the delete; the number of removed rows is not used, and a pattern may remove
          // several channels.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releases the shared statement after ending the transaction, in the finally block so a
          // failed delete still returns it.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Blocking, non-suspending read of the channels the given member belongs to, each with its full
   * member list.
   */
  @Override
  public List<DBChannelWithMembers> getList(final String memberId) {
    // The subquery selects channel ids from membership, so a channel appears once even when the
    // member has several matching memberships.
    final String _sql = "SELECT * FROM `channel` WHERE channelId IN (SELECT channelId FROM `membership` WHERE memberId LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    // Throws if the calling thread is inside a suspending Room transaction, where a blocking call
    // like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    // Frames the channel read and the member read in one transaction, as the suspending reads do.
    __db.beginTransaction();
    try {
      // SELECT * gives no fixed column order, so indexes are resolved by name next and throw if a
      // column is missing.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // The indexes are resolved once before both passes and reused for every row.
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
        final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
        final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        // Keys are the channel ids of this result; their lists receive every member of each
        // channel, not only the requested member.
        final ArrayMap<String, ArrayList<DBMember>> _collectionmember = new ArrayMap<String, ArrayList<DBMember>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfChannelId);
          ArrayList<DBMember> _tmpMemberCollection = _collectionmember.getOrDefault(_tmpKey, null);
          if (_tmpMemberCollection == null) {
            _tmpMemberCollection = new ArrayList<DBMember>();
            _collectionmember.put(_tmpKey, _tmpMemberCollection);
          }
        }
        // Rewinds for the building pass once the key pass has reached the end.
        _cursor.moveToPosition(-1);
        __fetchRelationshipmemberAscomPubnubComponentsDataMemberDBMember(_collectionmember);
        final List<DBChannelWithMembers> _result = new ArrayList<DBChannelWithMembers>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DBChannel _tmpChannel;
          // A row with every column NULL gives a null channel inside a wrapper, the same rule as
          // the other reads.
          if (_cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfProfileUrl) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfUpdated)) {
            _tmpChannel = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Object _tmpCustom;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustom);
            }
            _tmpCustom = __customContentConverter.customAnyFromString(_tmp);
            final String _tmpProfileUrl;
            if (_cursor.isNull(_cursorIndexOfProfileUrl)) {
              _tmpProfileUrl = null;
            } else {
              _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
            }
            final String _tmpETag;
            if (_cursor.isNull(_cursorIndexOfETag)) {
              _tmpETag = null;
            } else {
              _tmpETag = _cursor.getString(_cursorIndexOfETag);
            }
            final String _tmpUpdated;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmpUpdated = null;
            } else {
              _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            }
            _tmpChannel = new DBChannel(_tmpId,_tmpName,_tmpDescription,_tmpType,_tmpStatus,_tmpCustom,_tmpProfileUrl,_tmpETag,_tmpUpdated);
          }
          ArrayList<DBMember> _tmpMembersCollection = null;
          final String _tmpKey_1;
          // Matches the row to its member list through channelId, as collected during the key
          // pass.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfChannelId);
          _tmpMembersCollection = _collectionmember.getOrDefault(_tmpKey_1, null);
          if (_tmpMembersCollection == null) {
            _tmpMembersCollection = new ArrayList<DBMember>();
          }
          _result.add(new DBChannelWithMembers(_tmpChannel,_tmpMembersCollection));
        }
        // Marks success so the read transaction ends normally instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction in finally, so a throw while reading rows still closes it.
      __db.endTransaction();
    }
  }
}
