/*
 * Stores and reads chat message rows in a Room database and attaches to each message the actions
 * whose messageTimestamp equals its timetoken. Writes go through an insert-or-replace adapter, a
 * delete-by-id adapter and a shared delete-by-channel-pattern statement, each run inside a
 * transaction as a suspending call. Each read runs a message query, collects the timetokens of the
 * returned rows into a map of empty lists, fills those lists from the message_action table in one
 * batched query, then walks the rows again to pair each DBMessage with its list. Flow-returning
 * reads rerun whenever the message or message_action table changes, one-shot reads run once and
 * release their statement afterwards, and the paging read hands row conversion to a limit/offset
 * paging source.
 */
package com.pubnub.components.data.message;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import com.pubnub.components.data.message.action.DBMessageAction;
import com.pubnub.components.data.message.action.DBMessageWithActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.collection.LongSparseArray;
import androidx.room.util.StringUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Room-backed implementation of DefaultMessageDao. All instances built on the same RoomDatabase
 * share that database's connection and invalidation tracking, so writes made here wake up the Flow
 * queries returned by any instance.
 */
@SuppressWarnings(value = { "unchecked", "deprecation" })
public final class DefaultMessageDao_Impl implements DefaultMessageDao {
  // Database used by every adapter, statement and query below; it supplies transactions, cursors
  // and table invalidation for the Flow and paging reads.
  private final RoomDatabase __db;

  // Binds a DBMessage to the twelve placeholders of the insert statement; insertOrUpdate passes it
  // a whole array at once.
  private final EntityInsertionAdapter<DBMessage> __insertionAdapterOfDBMessage;

  // Converts the free-form content and custom values to strings on write and back to objects on
  // read. The same converter is used by every read path, so a value written through it is decoded
  // with the matching method.
  private final CustomContentConverter __customContentConverter = new CustomContentConverter();

  // Deletes a single row matched only by the message's id; no other field of the passed DBMessage
  // is read.
  private final EntityDeletionOrUpdateAdapter<DBMessage> __deletionAdapterOfDBMessage;

  // Reusable compiled statement for deleteAll; Room hands it out through acquire and takes it back
  // through release, so each acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the three write helpers up front. None of them runs SQL here; the statements are
  // compiled lazily the first time each helper is used.
  public DefaultMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBMessage = new EntityInsertionAdapter<DBMessage>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind below, 1 for id through
        // 12 for exception. With OR REPLACE, a row that collides on a unique or primary key is
        // removed and the new row written in its place, so saving a message again overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `message` (`id`,`text`,`contentType`,`content`,`createdAt`,`custom`,`publisher`,`channel`,`timetoken`,`published`,`isSent`,`exception`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessage value) {
        // Every nullable string field follows the same pattern: a null becomes SQL NULL rather
        // than the text "null", and anything else is bound as text at its fixed position.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentType());
        }
        // content is an arbitrary object, so it is turned into a string first; if the converter
        // returns null the column is stored as NULL.
        final String _tmp = __customContentConverter.customAnyToString(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedAt());
        }
        // custom goes through the same converter as content, into column 6.
        final String _tmp_1 = __customContentConverter.customAnyToString(value.getCustom());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getPublisher() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPublisher());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChannel());
        }
        // timetoken and published are primitive longs, so they are bound directly and can never be
        // NULL in rows written here; a message with no timetoken set is stored with whatever
        // default the entity gives it.
        stmt.bindLong(9, value.getTimetoken());
        stmt.bindLong(10, value.getPublished());
        // SQLite has no boolean type, so isSent is stored as 1 for true and 0 for false; the reads
        // turn any non-zero value back into true, and getUnsent filters on the 0 value.
        final int _tmp_2 = value.isSent() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getException() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getException());
        }
      }
    };
    this.__deletionAdapterOfDBMessage = new EntityDeletionOrUpdateAdapter<DBMessage>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. If the passed message has a null id, the bound NULL makes
        // the comparison unknown in SQL, so no row is deleted.
        return "DELETE FROM `message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE matches the bound channel as a pattern: % and _ in the argument act as wildcards,
        // and SQLite's default LIKE ignores ASCII letter case, so "General" also removes rows
        // whose channel is "general".
        final String _query = "DELETE FROM message WHERE channel LIKE ?";
        return _query;
      }
    };
  }

  // Writes every message in the array in one transaction: either all rows are inserted or
  // replaced, or, if any bind or insert throws, none are. An empty array commits a transaction
  // that changes nothing.
  @Override
  public Object insertOrUpdate(final DBMessage[] message, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after the insert returns; if the insert throws,
        // endTransaction in the finally block rolls the whole batch back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBMessage.insert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the row whose id equals messageData's id, inside its own transaction. Actions stored
  // for that message in message_action are not touched by this call.
  @Override
  public Object delete(final DBMessage messageData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows returned by handle is discarded, so deleting a message that
          // is not stored completes normally.
          __deletionAdapterOfDBMessage.handle(messageData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Emits the unsent messages, newest timetoken first, each paired with its actions. The list is
  // rebuilt on every change to either watched table, so a message disappears from the emission
  // once it is rewritten with isSent true.
  @Override
  public Flow<List<DBMessageWithActions>> getUnsent() {
    // The explicit column list fixes each column's position, which is why this method reads by
    // number: 0 is id, 8 is timetoken and 11 is exception. isSent LIKE 0 compares the stored 1/0
    // value as text, so only rows written with isSent false match.
    final String _sql = "SELECT `message`.`id` AS `id`, `message`.`text` AS `text`, `message`.`contentType` AS `contentType`, `message`.`content` AS `content`, `message`.`createdAt` AS `createdAt`, `message`.`custom` AS `custom`, `message`.`publisher` AS `publisher`, `message`.`channel` AS `channel`, `message`.`timetoken` AS `timetoken`, `message`.`published` AS `published`, `message`.`isSent` AS `isSent`, `message`.`exception` AS `exception` FROM message WHERE isSent LIKE 0 ORDER BY timetoken DESC";
    // The statement is taken from Room's pool with zero bound arguments and kept for the lifetime
    // of the Flow rather than being released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing both table names means a write to message or to message_action invalidates the
    // query; the callable then runs again and a fresh list is emitted.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        // Both the message query and the action query run inside this transaction, so the actions
        // attached to the rows come from the same state of the database as the rows themselves.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            /*
             1. we're going to get the list of messages first and get all their timetokens
             2. Then we fetch the actions based on the timetokens from the messages
             3. We construct objects matching actions to a message via timetoken
             */
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            // First pass: one empty list per distinct timetoken. If two rows share a timetoken,
            // the second finds the list already present, so both later receive the same list
            // instance holding the actions for that timetoken.
            while(_cursor.moveToNext()) {
              // Position 8 is timetoken, per the select list above.
              final long _tmpKey = _cursor.getLong(8);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            // The first pass left the cursor after the last row; moving back to before the first
            // row lets the second loop start from row one again. Without this the second loop
            // would see no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills the lists created above from message_action; the relation lookup adds to those
            // same list objects, so nothing has to be copied back.
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            // Sized to the row count so the list does not have to grow while rows are added.
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBMessage _item;
              // A DBMessage is built only if at least one of the twelve columns is non-NULL; a row
              // where every column is NULL yields a null message, but it still gets an entry in
              // the result with its action list.
              if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11))) {
                final String _tmpId;
                if (_cursor.isNull(0)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(0);
                }
                final String _tmpText;
                if (_cursor.isNull(1)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(1);
                }
                final String _tmpContentType;
                if (_cursor.isNull(2)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(2);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(3)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(3);
                }
                // The stored string, or null when the column is NULL, is passed to the converter,
                // which decides what a null becomes.
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(4)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(4);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(5)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(5);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(6)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(6);
                }
                final String _tmpChannel;
                if (_cursor.isNull(7)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(7);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(8);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(9);
                final boolean _tmpIsSent;
                final int _tmp_2;
                // Any non-zero stored value reads back as true, so a value other than 1 written by
                // other code also counts as sent.
                _tmp_2 = _cursor.getInt(10);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(11)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(11);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              // The key is read again for the current row. Because every row's timetoken was added
              // in the first pass and the relation lookup removes nothing, this lookup finds a
              // list for every row.
              _tmpKey_1 = _cursor.getLong(8);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              // Falls back to a fresh empty list when the map has no entry for the key, so the
              // message is never paired with null.
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              final DBMessageWithActions _item_1 = new DBMessageWithActions(_item,_tmpActionsCollection_1);
              _result.add(_item_1);
            }
            // Only a read happened, but the transaction is still marked successful so
            // endTransaction completes it normally instead of rolling it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is reused across every rerun of the callable, so it can only go back to the
      // pool once the callable itself is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every stored message regardless of channel, publisher or send state, newest timetoken
  // first, each with its actions. It reruns on any change to either table, so the whole table is
  // read again on every write.
  @Override
  public Flow<List<DBMessageWithActions>> getAll() {
    // Same explicit column list as getUnsent, so the positional reads below use the same
    // numbering; there is no WHERE clause.
    final String _sql = "SELECT `message`.`id` AS `id`, `message`.`text` AS `text`, `message`.`contentType` AS `contentType`, `message`.`content` AS `content`, `message`.`createdAt` AS `createdAt`, `message`.`custom` AS `custom`, `message`.`publisher` AS `publisher`, `message`.`channel` AS `channel`, `message`.`timetoken` AS `timetoken`, `message`.`published` AS `published`, `message`.`isSent` AS `isSent`, `message`.`exception` AS `exception` FROM message ORDER BY timetoken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            /*
             1. we're going to get the list of messages first and get all their timetokens
             2. Then we fetch the actions based on the timetokens from the messages
             3. We construct objects matching actions to a message via timetoken
             */
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            // Example: rows with timetokens 30, 20 and 20 produce a map with two keys, 20 and 30,
            // and the relation query later receives two arguments, not three.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(8);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            // Rewinds to before the first row, as the second pass depends on reading every row
            // again from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            // The result keeps the cursor's order, which is timetoken descending from the ORDER BY
            // clause.
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBMessage _item;
              if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11))) {
                final String _tmpId;
                if (_cursor.isNull(0)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(0);
                }
                final String _tmpText;
                if (_cursor.isNull(1)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(1);
                }
                final String _tmpContentType;
                if (_cursor.isNull(2)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(2);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(3)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(3);
                }
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(4)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(4);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(5)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(5);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(6)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(6);
                }
                final String _tmpChannel;
                if (_cursor.isNull(7)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(7);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(8);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(9);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(10);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(11)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(11);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              // Rows sharing a timetoken receive the same list object here, filled with every
              // action for that timetoken.
              _tmpKey_1 = _cursor.getLong(8);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              final DBMessageWithActions _item_1 = new DBMessageWithActions(_item,_tmpActionsCollection_1);
              _result.add(_item_1);
            }
            // Marks the read transaction as successful before returning so endTransaction
            // completes it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled statement once the Flow's callable is collected; until then each rerun
      // reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the messages whose publisher matches the given value, newest timetoken first, with their
  // actions; the publisher argument is fixed when the Flow is created.
  @Override
  public Flow<List<DBMessageWithActions>> getAll(final String publisher) {
    // SELECT * is used here, so column positions are looked up by name below instead of assumed.
    // publisher LIKE ? treats % and _ in the argument as wildcards and ignores ASCII case.
    final String _sql = "SELECT * FROM message WHERE publisher LIKE ? ORDER BY timetoken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null publisher is bound as SQL NULL; LIKE against NULL is never true, so such a Flow emits
    // empty lists.
    if (publisher == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publisher);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Each column is looked up by name once per run; getColumnIndexOrThrow throws if the
            // result set has no column of that name, so a schema without one of these columns
            // fails here rather than reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            while(_cursor.moveToNext()) {
              // The timetoken key is read through the looked-up index rather than a fixed
              // position, since SELECT * gives no guaranteed order in this code.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBMessage _item;
              // The all-NULL test uses the looked-up indices; a row with every column NULL
              // produces a null message paired with its action list.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                // content is stored as a string and decoded through the shared converter, the
                // reverse of the conversion done on insert.
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                // The constructor takes the fields in the same order as the insert's column list,
                // id first and exception last.
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              final DBMessageWithActions _item_1 = new DBMessageWithActions(_item,_tmpActionsCollection_1);
              _result.add(_item_1);
            }
            // Commits the read transaction before the list is handed to the Flow.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one message by id as a suspending call and returns it with its actions, or null when
  // nothing matches.
  @Override
  public Object get(final String id, final Continuation<? super DBMessageWithActions> continuation) {
    // id is matched with LIKE, so wildcards in the argument match other ids and case is ignored
    // for ASCII letters. There is no ORDER BY, so if the pattern matches several rows, which one
    // LIMIT 1 returns is left to SQLite.
    final String _sql = "SELECT * FROM message WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal is handed to Room together with the callable so the query can be
    // interrupted if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<DBMessageWithActions>() {
      @Override
      public DBMessageWithActions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            final DBMessageWithActions _result;
            // moveToFirst returns false when the query matched nothing; the method then returns
            // null instead of an object wrapping a null message.
            if(_cursor.moveToFirst()) {
              final DBMessage _item;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              _result = new DBMessageWithActions(_item,_tmpActionsCollection_1);
            } else {
              // No matching row: the result is null.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // This is a one-shot query, so the pooled statement goes back right after its single
            // run, even if reading the rows threw.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns up to count messages in the channel whose timetoken is strictly greater than the given
  // one, newest first. Example: timetokens 10, 20, 30 and 40 with timetoken 15 and count 2 give 40
  // and 30, the newest two above 15, not the two closest to it.
  @Override
  public Object getAfter(final String channel, final int count, final long timetoken,
      final Continuation<? super List<? extends DBMessageWithActions>> continuation) {
    // The bound count caps the rows after sorting; a count of 0 returns no rows, and SQLite treats
    // a negative LIMIT as no limit at all.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? AND timetoken > ? ORDER BY timetoken DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timetoken);
    // binds the limit as the third argument and creates the cancellation signal
    _statement.bindLong(3, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs once within a transaction and returns the list to the suspended caller; nothing here
    // observes later table changes.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<? extends DBMessageWithActions>>() {
      @Override
      public List<? extends DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            // Rows arrive in descending timetoken order, and the list keeps that order.
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBMessage _item;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              final DBMessageWithActions _item_1 = new DBMessageWithActions(_item,_tmpActionsCollection_1);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Releases the pooled statement after the single run, whether the read succeeded or
            // threw.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns up to count messages in the channel whose timetoken is strictly less than the given
  // one, newest first. Example: timetokens 10, 20, 30 and 40 with timetoken 35 and count 2 give 30
  // and 20, the two nearest below 35; a row equal to 35 would be excluded.
  @Override
  public Object getBefore(final String channel, final int count, final long timetoken,
      final Continuation<? super List<? extends DBMessageWithActions>> continuation) {
    // Same shape as the query in getAfter, with the comparison reversed; the descending sort picks
    // the rows just below the bound.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? AND timetoken < ? ORDER BY timetoken DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timetoken);
    // binds the limit as the third argument and creates the cancellation signal
    _statement.bindLong(3, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // One-shot read under a transaction; the statement is released in the finally block below
    // rather than through finalize.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<? extends DBMessageWithActions>>() {
      @Override
      public List<? extends DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBMessage _item;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              final DBMessageWithActions _item_1 = new DBMessageWithActions(_item,_tmpActionsCollection_1);
              _result.add(_item_1);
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

  // Emits the message with the smallest timetoken in the channel, with its actions, and emits
  // again whenever either table changes; emits null while the channel has no messages.
  @Override
  public Flow<DBMessageWithActions> getFirst(final String channel) {
    // Ascending order with LIMIT 1 picks the oldest timetoken. Example: timetokens 10, 20 and 30
    // give the row with 10.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? ORDER BY timetoken ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<DBMessageWithActions>() {
      @Override
      public DBMessageWithActions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            final DBMessageWithActions _result;
            // At most one row is expected because of LIMIT 1, so only the first row is read; an
            // empty result leaves the cursor unmoved and the result null.
            if(_cursor.moveToFirst()) {
              final DBMessage _item;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              _result = new DBMessageWithActions(_item,_tmpActionsCollection_1);
            } else {
              // A null is emitted when no message in the channel matches.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the message with the largest timetoken in the channel, with its actions, re-emitting on
  // any change to either table and emitting null when the channel has none.
  @Override
  public Flow<DBMessageWithActions> getLast(final String channel) {
    // Descending order with LIMIT 1 picks the newest timetoken; if two rows share it, which one is
    // returned is left to SQLite.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? ORDER BY timetoken DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<DBMessageWithActions>() {
      @Override
      public DBMessageWithActions call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            final DBMessageWithActions _result;
            // Reads only the first row; the relation map was still built from every row the cursor
            // holds, which is at most one here.
            if(_cursor.moveToFirst()) {
              final DBMessage _item;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              _result = new DBMessageWithActions(_item,_tmpActionsCollection_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits up to limit of the channel's newest messages, newest first, re-emitting on any change to
  // either table; both channel and limit are fixed when the Flow is created.
  @Override
  public Flow<List<DBMessageWithActions>> getLastByChannel(final String channel,
      final long limit) {
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? ORDER BY timetoken DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    _argIndex = 2;
    // The limit is bound as a long into the LIMIT placeholder; 0 yields empty lists and a negative
    // value removes the cap in SQLite.
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            // The list holds at most limit entries, in descending timetoken order.
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBMessage _item;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              final DBMessageWithActions _item_1 = new DBMessageWithActions(_item,_tmpActionsCollection_1);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every message of the channel, newest first, with its actions; unlike getLastByChannel
  // there is no cap on the number of rows.
  @Override
  public Flow<List<DBMessageWithActions>> getByChannel(final String channel) {
    // The whole matching set is read on each rerun, and the channel argument is matched with LIKE,
    // so a pattern such as "%" covers every channel.
    final String _sql = "SELECT * FROM message WHERE channel LIKE ? ORDER BY timetoken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"message_action","message"}, new Callable<List<DBMessageWithActions>>() {
      @Override
      public List<DBMessageWithActions> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
            final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
              ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
              if (_tmpActionsList == null) {
                _tmpActionsList = new ArrayList<DBMessageAction>();
                _collectionActionReaction.put(_tmpKey, _tmpActionsList);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
            // One result entry per row, in timetoken descending order.
            final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBMessage _item;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTimetoken) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfIsSent) && _cursor.isNull(_cursorIndexOfException))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpContentType = null;
                } else {
                  _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final Object _tmpContent;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __customContentConverter.customAnyFromString(_tmp);
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final Object _tmpCustom;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCustom)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
                }
                _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
                final String _tmpPublisher;
                if (_cursor.isNull(_cursorIndexOfPublisher)) {
                  _tmpPublisher = null;
                } else {
                  _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmpChannel = null;
                } else {
                  _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final long _tmpTimetoken;
                _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
                final long _tmpPublished;
                _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
                final boolean _tmpIsSent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
                _tmpIsSent = _tmp_2 != 0;
                final String _tmpException;
                if (_cursor.isNull(_cursorIndexOfException)) {
                  _tmpException = null;
                } else {
                  _tmpException = _cursor.getString(_cursorIndexOfException);
                }
                _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
              }  else  {
                _item = null;
              }
              ArrayList<DBMessageAction> _tmpActionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
              final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
              if (_tmp_3 != null) {
                _tmpActionsCollection_1 = _tmp_3;
              } else {
                _tmpActionsCollection_1 = new ArrayList<DBMessageAction>();
              }
              final DBMessageWithActions _item_1 = new DBMessageWithActions(_item,_tmpActionsCollection_1);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Wraps a caller-supplied query in a limit/offset paging source that watches both tables; the
  // caller's query decides which rows and order are paged, while this code only turns each page of
  // rows into messages with actions.
  @Override
  public PagingSource<Integer, DBMessageWithActions> getAll(final SupportSQLiteQuery query) {
    // The two table names make the paging source react to writes on either message or
    // message_action.
    return new LimitOffsetPagingSource<DBMessageWithActions>(query,__db,"message_action","message") {
      @Override
      public List<DBMessageWithActions> convertRows(final Cursor _cursor) {
        // getColumnIndex returns -1 for a column absent from the caller's query instead of
        // throwing, so a query selecting only some columns still converts, with the missing fields
        // filled with defaults below.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
        final int _cursorIndexOfCustom = CursorUtil.getColumnIndex(_cursor, "custom");
        final int _cursorIndexOfPublisher = CursorUtil.getColumnIndex(_cursor, "publisher");
        final int _cursorIndexOfChannel = CursorUtil.getColumnIndex(_cursor, "channel");
        final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndex(_cursor, "timetoken");
        final int _cursorIndexOfPublished = CursorUtil.getColumnIndex(_cursor, "published");
        final int _cursorIndexOfIsSent = CursorUtil.getColumnIndex(_cursor, "isSent");
        final int _cursorIndexOfException = CursorUtil.getColumnIndex(_cursor, "exception");
        final LongSparseArray<ArrayList<DBMessageAction>> _collectionActionReaction = new LongSparseArray<ArrayList<DBMessageAction>>();
        while(_cursor.moveToNext()) {
          // The timetoken key is read without the -1 check applied to the other columns, so the
          // caller's query is expected to select timetoken for actions to be matched.
          final long _tmpKey = _cursor.getLong(_cursorIndexOfTimetoken);
          ArrayList<DBMessageAction> _tmpActionsList = _collectionActionReaction.get(_tmpKey, null);
          if (_tmpActionsList == null) {
            _tmpActionsList = new ArrayList<DBMessageAction>();
            _collectionActionReaction.put(_tmpKey, _tmpActionsList);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_collectionActionReaction);
        final List<DBMessageWithActions> _result = new ArrayList<DBMessageWithActions>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final DBMessage _item;
          // A column counts as empty when it is either absent from the result or NULL; only if all
          // twelve are empty is the message null.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfText == -1 || _cursor.isNull(_cursorIndexOfText)) && (_cursorIndexOfContentType == -1 || _cursor.isNull(_cursorIndexOfContentType)) && (_cursorIndexOfContent == -1 || _cursor.isNull(_cursorIndexOfContent)) && (_cursorIndexOfCreatedAt == -1 || _cursor.isNull(_cursorIndexOfCreatedAt)) && (_cursorIndexOfCustom == -1 || _cursor.isNull(_cursorIndexOfCustom)) && (_cursorIndexOfPublisher == -1 || _cursor.isNull(_cursorIndexOfPublisher)) && (_cursorIndexOfChannel == -1 || _cursor.isNull(_cursorIndexOfChannel)) && (_cursorIndexOfTimetoken == -1 || _cursor.isNull(_cursorIndexOfTimetoken)) && (_cursorIndexOfPublished == -1 || _cursor.isNull(_cursorIndexOfPublished)) && (_cursorIndexOfIsSent == -1 || _cursor.isNull(_cursorIndexOfIsSent)) && (_cursorIndexOfException == -1 || _cursor.isNull(_cursorIndexOfException)))) {
            final String _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1) {
              _tmpText = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
            }
            final String _tmpContentType;
            if (_cursorIndexOfContentType == -1) {
              _tmpContentType = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
              }
            }
            final Object _tmpContent;
            // If content is absent the converter is not called and the field is null; if it is
            // present but NULL, the converter receives null.
            if (_cursorIndexOfContent == -1) {
              _tmpContent = null;
            } else {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = __customContentConverter.customAnyFromString(_tmp);
            }
            final String _tmpCreatedAt;
            if (_cursorIndexOfCreatedAt == -1) {
              _tmpCreatedAt = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              }
            }
            final Object _tmpCustom;
            if (_cursorIndexOfCustom == -1) {
              _tmpCustom = null;
            } else {
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCustom)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCustom);
              }
              _tmpCustom = __customContentConverter.customAnyFromString(_tmp_1);
            }
            final String _tmpPublisher;
            if (_cursorIndexOfPublisher == -1) {
              _tmpPublisher = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfPublisher)) {
                _tmpPublisher = null;
              } else {
                _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
              }
            }
            final String _tmpChannel;
            if (_cursorIndexOfChannel == -1) {
              _tmpChannel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfChannel)) {
                _tmpChannel = null;
              } else {
                _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
              }
            }
            // Absent numeric columns default to 0, the same value a primitive long field would
            // hold.
            final long _tmpTimetoken;
            if (_cursorIndexOfTimetoken == -1) {
              _tmpTimetoken = 0;
            } else {
              _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
            }
            final long _tmpPublished;
            if (_cursorIndexOfPublished == -1) {
              _tmpPublished = 0;
            } else {
              _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
            }
            final boolean _tmpIsSent;
            // An absent isSent column reads as false, that is, as unsent.
            if (_cursorIndexOfIsSent == -1) {
              _tmpIsSent = false;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
              _tmpIsSent = _tmp_2 != 0;
            }
            final String _tmpException;
            if (_cursorIndexOfException == -1) {
              _tmpException = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfException)) {
                _tmpException = null;
              } else {
                _tmpException = _cursor.getString(_cursorIndexOfException);
              }
            }
            _item = new DBMessage(_tmpId,_tmpText,_tmpContentType,_tmpContent,_tmpCreatedAt,_tmpCustom,_tmpPublisher,_tmpChannel,_tmpTimetoken,_tmpPublished,_tmpIsSent,_tmpException);
          }  else  {
            _item = null;
          }
          ArrayList<DBMessageAction> _tmpActionsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimetoken);
          final ArrayList<DBMessageAction> _tmp_3 = _collectionActionReaction.get(_tmpKey_1, null);
          if (_tmp_3 != null) {
            _tmpActionsCollection = _tmp_3;
          } else {
            _tmpActionsCollection = new ArrayList<DBMessageAction>();
          }
          final DBMessageWithActions _item_1 = new DBMessageWithActions(_item,_tmpActionsCollection);
          _result.add(_item_1);
        }
        // No transaction is opened here, and the cursor is neither rewound beforehand nor closed
        // afterwards; conversion starts from the cursor's current position.
        return _result;
      }
    };
  }

  // Removes every message whose channel matches the argument named id, inside one transaction;
  // message_action rows are not touched.
  @Override
  public Object deleteAll(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement; while it is held, other callers are given a
        // separate statement instead of this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The argument is bound before the transaction begins, since binding does not touch the
        // database; only the delete itself runs inside the transaction.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returns the statement to its holder after the transaction ends, even if the delete
          // threw, so the next deleteAll can reuse it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Fills the lists in the given map with the message_action rows whose messageTimestamp equals
  // one of the map's keys. The caller owns the lists and reads them afterwards, and this method
  // adds to them in place; it opens no transaction of its own and relies on the caller's.
  private void __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(
      final LongSparseArray<ArrayList<DBMessageAction>> _map) {
    // With no keys there is nothing to look up, and an IN clause with no placeholders would be
    // invalid SQL.
    if (_map.size() == 0) {
      return;
    }
    // SQLite limits the number of bound arguments, so large key sets are fetched in batches
    if (_map.size() > 999) {
      // Example: 2500 keys are sent as batches of 999, 999 and 502, each through a recursive call
      // that takes the small-map path below.
      LongSparseArray<ArrayList<DBMessageAction>> _tmpInnerMap = new LongSparseArray<ArrayList<DBMessageAction>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The inner map stores the caller's own list objects, so actions added during a batch land
        // directly in the lists the caller will read.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each full batch is queried at once and a new inner map started, so no single query binds
        // more than 999 arguments.
        if (_tmpIndex == 999) {
          __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DBMessageAction>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch; when the key count is an exact multiple of 999 this is
      // skipped because the counter was already reset to 0.
      if (_tmpIndex > 0) {
        __fetchRelationshipmessageActionAscomPubnubComponentsDataMessageActionDBMessageAction(_tmpInnerMap);
      }
      return;
    }
    // The select list order fixes the positional indices used further down: channel 0, user 1,
    // messageTimestamp 2, published 3, type 4, value 5, id 6.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `channel`,`user`,`messageTimestamp`,`published`,`type`,`value`,`id` FROM `message_action` WHERE `messageTimestamp` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, comma separated; for three keys the clause ends up as IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so the arguments are bound in ascending timetoken
    // order; the order has no effect on which rows IN selects.
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex = _argIndex + 1;
    }
    // No ORDER BY is used, so the actions in each list come in whatever order SQLite returns them.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageTimestamp");
      // Without a messageTimestamp column no row could be matched to a key, so the lists are left
      // empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid because the select list above names every column in this order.
      final int _cursorIndexOfChannel = 0;
      final int _cursorIndexOfUser = 1;
      final int _cursorIndexOfMessageTimestamp = 2;
      final int _cursorIndexOfPublished = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfValue = 5;
      final int _cursorIndexOfId = 6;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose timestamp has no list in the map is skipped; the IN clause limits the rows
        // to the map's keys.
        final ArrayList<DBMessageAction> _tmpRelation = _map.get(_tmpKey, null);
        if (_tmpRelation != null) {
          final DBMessageAction _item_1;
          final String _tmpChannel;
          if (_cursor.isNull(_cursorIndexOfChannel)) {
            _tmpChannel = null;
          } else {
            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
          }
          final String _tmpUser;
          if (_cursor.isNull(_cursorIndexOfUser)) {
            _tmpUser = null;
          } else {
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
          }
          final long _tmpMessageTimestamp;
          _tmpMessageTimestamp = _cursor.getLong(_cursorIndexOfMessageTimestamp);
          final long _tmpPublished;
          _tmpPublished = _cursor.getLong(_cursorIndexOfPublished);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          // Builds the action in the same field order as the select list, channel first and id
          // last.
          _item_1 = new DBMessageAction(_tmpChannel,_tmpUser,_tmpMessageTimestamp,_tmpPublished,_tmpType,_tmpValue,_tmpId);
          // Appends to the list shared with the caller's map, which every row carrying that
          // timetoken reads.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if reading a row threw.
      _cursor.close();
    }
  }

  // Reports that no type converters need to be supplied from outside; the only converter used here
  // is created as a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
