/*
 * Stores member rows in a SQLite database through Room and reads them back, each paired with the
 * channels it is linked to through the membership table. Writes use three statements built once in
 * the constructor: an INSERT OR REPLACE, a delete by the entity's memberId, and a LIKE-based
 * delete by an id string. Every read that returns members makes two passes over one cursor. The
 * first pass collects the distinct memberIds into a map of empty channel lists; the shared
 * relationship helper then fills those lists with a second query, and the second pass builds one
 * member-with-channels value per row. Every method except getAll and getRequiredConverters
 * brackets its work in a transaction, so the member query and the channel query see the same
 * database state.
 */
package com.pubnub.components.data.member;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import com.pubnub.components.data.channel.DBChannel;
import com.pubnub.components.data.message.CustomContentConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Holds one database handle, the three statement objects made from it, and one converter for the
 * custom column. All of these are reused for every call. No per-call state is kept in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DefaultMemberDao_Impl implements DefaultMemberDao {
  // Database that every statement, cursor and transaction in this class runs against; it is set
  // once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Writes a whole DBMember with INSERT OR REPLACE. A row that conflicts on a key or unique
  // constraint is removed before the new one is inserted, so passing an existing member acts as an
  // update.
  private final EntityInsertionAdapter<DBMember> __insertionAdapterOfDBMember;

  // Deletes the single row whose memberId equals the entity's id with an exact = comparison,
  // unlike the LIKE used by the string-id delete.
  private final EntityDeletionOrUpdateAdapter<DBMember> __deletionAdapterOfDBMember;

  // Shared statement for deleting by an id string; each use must acquire it, bind the id and
  // release it, as delete(String) does.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Turns the custom field, typed as Object, into the text stored in the custom column and back
  // again; every bind and every row read goes through this one instance.
  private final CustomContentConverter __customContentConverter = new CustomContentConverter();

  // Only builds the statement objects; no SQL runs here, so nothing touches the database until a
  // DAO method is called.
  public DefaultMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBMember = new EntityInsertionAdapter<DBMember>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders are filled by bind below, in this exact column order; a new column
        // needs both a name here and a matching bind index.
        return "INSERT OR REPLACE INTO `member` (`memberId`,`name`,`email`,`externalId`,`profileUrl`,`type`,`status`,`custom`,`eTag`,`updated`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMember value) {
        // Each field is bound as SQL NULL when absent, because SupportSQLite's bindString does not
        // take null; for example, a member whose email is null gets bindNull(3) and is stored with
        // a NULL email column.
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
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExternalId());
        }
        if (value.getProfileUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        // custom is converted first, and the resulting text or null is what lands in column 8; how
        // an Object becomes a string is decided by the converter.
        final String _tmp = __customContentConverter.customAnyToString(value.getCustom());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getETag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getETag());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdated());
        }
      }
    };
    this.__deletionAdapterOfDBMember = new EntityDeletionOrUpdateAdapter<DBMember>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the entity passed to delete play no part in
        // which row goes.
        return "DELETE FROM `member` WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMember value) {
        // A null id binds NULL, and memberId = NULL is never true in SQL, so such an entity
        // deletes nothing.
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
        // LIKE treats the bound id as a pattern: % and _ in it act as wildcards, and SQLite
        // matches ASCII letters without regard to case, so one call can remove more than one row.
        final String _query = "DELETE FROM `member` WHERE memberId LIKE ?";
        return _query;
      }
    };
  }

  // Fills each list in the map with the channels whose membership row carries that key as
  // memberId, by joining membership to channel in one SELECT. Callers first put every wanted
  // memberId in the map with an empty list and then read the filled lists; the map is changed in
  // place and nothing is returned.
  private void __fetchRelationshipchannelAscomPubnubComponentsDataChannelDBChannel(
      final ArrayMap<String, ArrayList<DBChannel>> _map) {
    // No keys means nothing to fetch, so no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of at most 999 bind parameters.
    if (_map.size() > 999) {
      // Worked example: 2500 keys are sent as batches of 999, 999 and then the remaining 502 by
      // the check after the loop. Each recursive call has at most 999 keys, so it goes straight to
      // the query path below.
      ArrayMap<String, ArrayList<DBChannel>> _tmpInnerMap = new ArrayMap<String, ArrayList<DBChannel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch maps hold the same list objects as _map, so channels added during a recursive
        // call show up in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipchannelAscomPubnubComponentsDataChannelDBChannel(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DBChannel>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the partial last batch; without it, keys after the last full 999 would be left with
      // empty lists.
      if(_tmpIndex > 0) {
        __fetchRelationshipchannelAscomPubnubComponentsDataChannelDBChannel(_tmpInnerMap);
      }
      return;
    }
    // The junction's memberId is selected as a tenth column, so each result row can be routed back
    // to the member it belongs to.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `channel`.`channelId` AS `channelId`,`channel`.`name` AS `name`,`channel`.`description` AS `description`,`channel`.`type` AS `type`,`channel`.`status` AS `status`,`channel`.`custom` AS `custom`,`channel`.`profileUrl` AS `profileUrl`,`channel`.`eTag` AS `eTag`,`channel`.`updated` AS `updated`,_junction.`memberId` FROM `membership` AS _junction INNER JOIN `channel` ON (_junction.`channelId` = `channel`.`channelId`) WHERE _junction.`memberId` IN (");
    final int _inputSize = _map.size();
    // One ? per key; for example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.append("").toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's iteration order, starting at index 1 to match the placeholders.
    // A null key binds NULL, which an IN test never matches, so that key's list stays empty.
    Iterator __iterator_keySet = _map.keySet().iterator();
    while (__iterator_keySet.hasNext()) {
      String _item = (String) __iterator_keySet.next();
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    // The positions below follow the SELECT order above: the nine channel columns take 0 to 8 and
    // memberId is last at 9, so editing that SELECT means editing these numbers too.
    try {
      // _junction.memberId;
      final int _itemKeyIndex = 9;
      // channel.channelId;
      final int _cursorIndexOfChannelId = 0;
      // channel.name;
      final int _cursorIndexOfName = 1;
      // channel.description;
      final int _cursorIndexOfDescription = 2;
      // channel.type;
      final int _cursorIndexOfType = 3;
      // channel.status;
      final int _cursorIndexOfStatus = 4;
      // channel.custom;
      final int _cursorIndexOfCustom = 5;
      // channel.profileUrl;
      final int _cursorIndexOfProfileUrl = 6;
      // channel.eTag;
      final int _cursorIndexOfETag = 7;
      // channel.updated;
      final int _cursorIndexOfUpdated = 8;
      // A member linked to several channels yields several rows, and each row adds one DBChannel
      // to that member's list; duplicate membership rows for the same pair add the channel more
      // than once.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DBChannel> _tmpRelation = _map.get(_tmpKey);
        // Rows whose memberId is not a key of this map are skipped.
        if (_tmpRelation != null) {
          final String _tmpChannelId;
          if (_cursor.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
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
          // The stored text, or null when the column is NULL, is handed to the converter, which
          // returns the Object kept in the custom field.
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
          _tmpRelation.add(new DBChannel(_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpStatus,_tmpCustom,_tmpProfileUrl,_tmpETag,_tmpUpdated));
        }
      }
    } finally {
      // Closed in finally, so the cursor is released even if building a DBChannel throws.
      _cursor.close();
    }
  }

  // Returns an empty list; the only converter used here is the instance this class creates in its
  // own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object get(final String id,
      final Continuation<? super DBMemberWithChannels> $completion) {
    // Finds at most one member whose memberId matches id as a LIKE pattern. With several matches,
    // LIMIT 1 keeps whichever row SQLite yields first, since there is no ORDER BY.
    final String _sql = "SELECT * FROM `member` WHERE memberId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and LIKE NULL is never true, so the query returns no row and the
    // result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing true runs the callable on Room's transaction executor; the explicit begin and end
    // below hold the member query and the channel query in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<DBMemberWithChannels>() {
      @Override
      public DBMemberWithChannels call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndex(_cursor, "memberId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(_cursor, "externalId");
            final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndex(_cursor, "profileUrl");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndex(_cursor, "custom");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndex(_cursor, "eTag");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndex(_cursor, "updated");
            final ArrayMap<String, ArrayList<DBChannel>> _collectionChannel = new ArrayMap<String, ArrayList<DBChannel>>();
            // First pass: registers each row's memberId with an empty list so the helper knows
            // which members to load; a repeated memberId reuses its existing entry.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfMemberId);
              ArrayList<DBChannel> _tmpChannelCollection = _collectionChannel.get(_tmpKey);
              if (_tmpChannelCollection == null) {
                _tmpChannelCollection = new ArrayList<DBChannel>();
                _collectionChannel.put(_tmpKey, _tmpChannelCollection);
              }
            }
            // Moves the cursor back before the first row, since the first pass left it past the
            // last one.
            _cursor.moveToPosition(-1);
            __fetchRelationshipchannelAscomPubnubComponentsDataChannelDBChannel(_collectionChannel);
            final DBMemberWithChannels _result;
            // No matching row gives a null result rather than a wrapper with a null member.
            if (_cursor.moveToFirst()) {
              final DBMember _tmpMember;
              // The member is null only when every one of its ten columns is NULL; a row with any
              // non-null column becomes a DBMember.
              if (!(_cursor.isNull(_cursorIndexOfMemberId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfProfileUrl) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfUpdated))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfMemberId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpExternalId;
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
                }
                final String _tmpProfileUrl;
                if (_cursor.isNull(_cursorIndexOfProfileUrl)) {
                  _tmpProfileUrl = null;
                } else {
                  _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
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
                _tmpMember = new DBMember(_tmpId,_tmpName,_tmpEmail,_tmpExternalId,_tmpProfileUrl,_tmpType,_tmpStatus,_tmpCustom,_tmpETag,_tmpUpdated);
              } else {
                _tmpMember = null;
              }
              // Picks up the list the helper filled for this memberId; a fresh empty list is the
              // fallback when the key is not in the map.
              ArrayList<DBChannel> _tmpChannelsCollection = _collectionChannel.get(_cursor.getString(_cursorIndexOfMemberId));
              if (_tmpChannelsCollection == null) {
                _tmpChannelsCollection = new ArrayList<DBChannel>();
              }
              _result = new DBMemberWithChannels(_tmpMember,_tmpChannelsCollection);
            } else {
              _result = null;
            }
            // Success is marked only after the result is fully built, so an exception earlier
            // makes endTransaction roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled query released whether or not building the
            // result throws.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, DBMemberWithChannels> getAll(final SupportSQLiteQuery query) {
    // Runs the caller's query one LIMIT/OFFSET page at a time and is invalidated when the
    // membership, channel or member table changes. convertRows turns each page's cursor into
    // member-with-channels values.
    return new LimitOffsetPagingSource<DBMemberWithChannels>(query,__db,"membership","channel","member") {
      @Override
      public List<DBMemberWithChannels> convertRows(final Cursor cursor) {
        // The query comes from the caller, so any of these columns may be missing. getColumnIndex
        // then returns -1, and the matching field below reads as null.
        final int _cursorIndexOfMemberId = CursorUtil.getColumnIndex(cursor, "memberId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(cursor, "externalId");
        final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndex(cursor, "profileUrl");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
        final int _cursorIndexOfCustom = CursorUtil.getColumnIndex(cursor, "custom");
        final int _cursorIndexOfETag = CursorUtil.getColumnIndex(cursor, "eTag");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndex(cursor, "updated");
        final ArrayMap<String, ArrayList<DBChannel>> _collectionChannel = new ArrayMap<String, ArrayList<DBChannel>>();
        // First pass over the page: collects its distinct memberIds, each with an empty list.
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfMemberId);
          ArrayList<DBChannel> _tmpChannelCollection = _collectionChannel.get(_tmpKey);
          if (_tmpChannelCollection == null) {
            _tmpChannelCollection = new ArrayList<DBChannel>();
            _collectionChannel.put(_tmpKey, _tmpChannelCollection);
          }
        }
        cursor.moveToPosition(-1);
        // Channels are loaded per page, and only for the memberIds on that page.
        __fetchRelationshipchannelAscomPubnubComponentsDataChannelDBChannel(_collectionChannel);
        // Sized to the number of rows in this page.
        final List<DBMemberWithChannels> _result = new ArrayList<DBMemberWithChannels>(cursor.getCount());
        while(cursor.moveToNext()) {
          final DBMemberWithChannels _item;
          final DBMember _tmpMember;
          // A column that is missing from the query counts the same as a NULL value; the member is
          // null only if all ten columns are missing or NULL.
          if (!((_cursorIndexOfMemberId == -1 || cursor.isNull(_cursorIndexOfMemberId)) && (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfEmail == -1 || cursor.isNull(_cursorIndexOfEmail)) && (_cursorIndexOfExternalId == -1 || cursor.isNull(_cursorIndexOfExternalId)) && (_cursorIndexOfProfileUrl == -1 || cursor.isNull(_cursorIndexOfProfileUrl)) && (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) && (_cursorIndexOfCustom == -1 || cursor.isNull(_cursorIndexOfCustom)) && (_cursorIndexOfETag == -1 || cursor.isNull(_cursorIndexOfETag)) && (_cursorIndexOfUpdated == -1 || cursor.isNull(_cursorIndexOfUpdated)))) {
            final String _tmpId;
            if (_cursorIndexOfMemberId == -1) {
              _tmpId = null;
            } else {
              if (cursor.isNull(_cursorIndexOfMemberId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfMemberId);
              }
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
            }
            final String _tmpEmail;
            if (_cursorIndexOfEmail == -1) {
              _tmpEmail = null;
            } else {
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
            }
            final String _tmpExternalId;
            if (_cursorIndexOfExternalId == -1) {
              _tmpExternalId = null;
            } else {
              if (cursor.isNull(_cursorIndexOfExternalId)) {
                _tmpExternalId = null;
              } else {
                _tmpExternalId = cursor.getString(_cursorIndexOfExternalId);
              }
            }
            final String _tmpProfileUrl;
            if (_cursorIndexOfProfileUrl == -1) {
              _tmpProfileUrl = null;
            } else {
              if (cursor.isNull(_cursorIndexOfProfileUrl)) {
                _tmpProfileUrl = null;
              } else {
                _tmpProfileUrl = cursor.getString(_cursorIndexOfProfileUrl);
              }
            }
            final String _tmpType;
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
            }
            final String _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
            }
            final Object _tmpCustom;
            if (_cursorIndexOfCustom == -1) {
              _tmpCustom = null;
            } else {
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfCustom)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfCustom);
              }
              // The converter is called only when the custom column is present; a NULL value is
              // still passed to it as null.
              _tmpCustom = __customContentConverter.customAnyFromString(_tmp);
            }
            final String _tmpETag;
            if (_cursorIndexOfETag == -1) {
              _tmpETag = null;
            } else {
              if (cursor.isNull(_cursorIndexOfETag)) {
                _tmpETag = null;
              } else {
                _tmpETag = cursor.getString(_cursorIndexOfETag);
              }
            }
            final String _tmpUpdated;
            if (_cursorIndexOfUpdated == -1) {
              _tmpUpdated = null;
            } else {
              if (cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
              } else {
                _tmpUpdated = cursor.getString(_cursorIndexOfUpdated);
              }
            }
            _tmpMember = new DBMember(_tmpId,_tmpName,_tmpEmail,_tmpExternalId,_tmpProfileUrl,_tmpType,_tmpStatus,_tmpCustom,_tmpETag,_tmpUpdated);
          } else {
            _tmpMember = null;
          }
          // Rows that share a memberId all receive the same list object.
          ArrayList<DBChannel> _tmpChannelsCollection = _collectionChannel.get(cursor.getString(_cursorIndexOfMemberId));
          if (_tmpChannelsCollection == null) {
            _tmpChannelsCollection = new ArrayList<DBChannel>();
          }
          _item = new DBMemberWithChannels(_tmpMember,_tmpChannelsCollection);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public List<DBMemberWithChannels> getList() {
    // Columns are named in a fixed order, which is why this method reads positions 0 to 9 instead
    // of looking names up; position 0 is memberId.
    final String _sql = "SELECT `member`.`memberId` AS `memberId`, `member`.`name` AS `name`, `member`.`email` AS `email`, `member`.`externalId` AS `externalId`, `member`.`profileUrl` AS `profileUrl`, `member`.`type` AS `type`, `member`.`status` AS `status`, `member`.`custom` AS `custom`, `member`.`eTag` AS `eTag`, `member`.`updated` AS `updated` FROM `member` ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails if the current thread is inside a suspending Room transaction, since this blocking
    // method begins a transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final ArrayMap<String, ArrayList<DBChannel>> _collectionChannel = new ArrayMap<String, ArrayList<DBChannel>>();
        // First pass: column 0 is memberId, and each distinct value gets one empty list.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(0);
          ArrayList<DBChannel> _tmpChannelCollection = _collectionChannel.get(_tmpKey);
          if (_tmpChannelCollection == null) {
            _tmpChannelCollection = new ArrayList<DBChannel>();
            _collectionChannel.put(_tmpKey, _tmpChannelCollection);
          }
        }
        // Moves back before the first row so the second pass starts from the beginning.
        _cursor.moveToPosition(-1);
        __fetchRelationshipchannelAscomPubnubComponentsDataChannelDBChannel(_collectionChannel);
        final List<DBMemberWithChannels> _result = new ArrayList<DBMemberWithChannels>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DBMemberWithChannels _item;
          final DBMember _tmpMember;
          // The member is null only when all ten columns are NULL.
          if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9))) {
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
            _tmpMember = new DBMember(_tmpId,_tmpName,_tmpEmail,_tmpExternalId,_tmpProfileUrl,_tmpType,_tmpStatus,_tmpCustom,_tmpETag,_tmpUpdated);
          } else {
            _tmpMember = null;
          }
          // The list the helper filled for this memberId, or a new empty list when the key is
          // absent.
          ArrayList<DBChannel> _tmpChannelsCollection = _collectionChannel.get(_cursor.getString(0));
          if (_tmpChannelsCollection == null) {
            _tmpChannelsCollection = new ArrayList<DBChannel>();
          }
          _item = new DBMemberWithChannels(_tmpMember,_tmpChannelsCollection);
          _result.add(_item);
        }
        // Success is marked only after every row has been converted, so an exception rolls the
        // transaction back.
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
  public Object size(final Continuation<? super Long> $completion) {
    // COUNT(*) always returns exactly one row, so the value read below is the number of member
    // rows and is 0 for an empty table.
    final String _sql = "SELECT COUNT(*) FROM `member`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The single read is still wrapped in a transaction, matching the other read methods.
        __db.beginTransaction();
        try {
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
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query released in finally, whatever happens while
            // reading.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DBMember data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of deleted rows that handle returns is discarded, so the caller cannot tell
          // whether anything was removed.
          __deletionAdapterOfDBMember.handle(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final DBMember[] data,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBMember.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken and bound before the transaction starts. The finally block
        // releases it after the transaction ends, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL; memberId LIKE NULL is never true, so nothing is deleted.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is not passed back to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<DBMemberWithChannels> getList(final String channelId) {
    // The IN subquery lists each member at most once, even when several membership rows for that
    // member match the pattern.
    final String _sql = "SELECT * FROM `member` WHERE memberId IN (SELECT memberId FROM `membership` WHERE channelId LIKE ?) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Fails if called from inside a suspending Room transaction, because this method blocks and
    // begins its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // SELECT * gives columns in table order, so their positions are looked up by name here.
        final int _cursorIndexOfMemberId = CursorUtil.getColumnIndex(_cursor, "memberId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
        final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(_cursor, "externalId");
        final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndex(_cursor, "profileUrl");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
        final int _cursorIndexOfCustom = CursorUtil.getColumnIndex(_cursor, "custom");
        final int _cursorIndexOfETag = CursorUtil.getColumnIndex(_cursor, "eTag");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndex(_cursor, "updated");
        final ArrayMap<String, ArrayList<DBChannel>> _collectionChannel = new ArrayMap<String, ArrayList<DBChannel>>();
        // First pass: gathers the distinct memberIds of the matched members for the channel query.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfMemberId);
          ArrayList<DBChannel> _tmpChannelCollection = _collectionChannel.get(_tmpKey);
          if (_tmpChannelCollection == null) {
            _tmpChannelCollection = new ArrayList<DBChannel>();
            _collectionChannel.put(_tmpKey, _tmpChannelCollection);
          }
        }
        _cursor.moveToPosition(-1);
        // Loads the channels of every matched member in one query, or in batches of 999 when there
        // are more.
        __fetchRelationshipchannelAscomPubnubComponentsDataChannelDBChannel(_collectionChannel);
        final List<DBMemberWithChannels> _result = new ArrayList<DBMemberWithChannels>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DBMemberWithChannels _item;
          final DBMember _tmpMember;
          // The member is null only when all ten columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfMemberId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfProfileUrl) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfETag) && _cursor.isNull(_cursorIndexOfUpdated))) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            final String _tmpProfileUrl;
            if (_cursor.isNull(_cursorIndexOfProfileUrl)) {
              _tmpProfileUrl = null;
            } else {
              _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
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
            _tmpMember = new DBMember(_tmpId,_tmpName,_tmpEmail,_tmpExternalId,_tmpProfileUrl,_tmpType,_tmpStatus,_tmpCustom,_tmpETag,_tmpUpdated);
          } else {
            _tmpMember = null;
          }
          // Falls back to an empty list when this memberId has no entry in the map.
          ArrayList<DBChannel> _tmpChannelsCollection = _collectionChannel.get(_cursor.getString(_cursorIndexOfMemberId));
          if (_tmpChannelsCollection == null) {
            _tmpChannelsCollection = new ArrayList<DBChannel>();
          }
          _item = new DBMemberWithChannels(_tmpMember,_tmpChannelsCollection);
          _result.add(_item);
        }
        // Success is marked only after every row has been converted, so an exception leaves the
        // transaction rolled back.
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
}
