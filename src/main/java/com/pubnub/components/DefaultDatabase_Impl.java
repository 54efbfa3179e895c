/*
 * Defines the SQLite schema of DefaultDatabase at version 5 and connects it to Room's open path.
 * createOpenHelper gives RoomOpenHelper a delegate that creates, drops and validates the six data
 * tables and notifies the registered callbacks. The helper itself comes from the configured
 * factory. All six tables are registered with the InvalidationTracker so observers hear of writes,
 * and clearAllTables empties them in one transaction. The four DAO implementations are built on
 * first request and share this database instance, while the four auto-migrations lift an older
 * file one version at a time up to 5.
 */
package com.pubnub.components;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pubnub.components.data.channel.DefaultChannelDao;
import com.pubnub.components.data.channel.DefaultChannelDao_Impl;
import com.pubnub.components.data.member.DefaultMemberDao;
import com.pubnub.components.data.member.DefaultMemberDao_Impl;
import com.pubnub.components.data.message.DefaultMessageDao;
import com.pubnub.components.data.message.DefaultMessageDao_Impl;
import com.pubnub.components.data.sync.DefaultRemoteTimetokenDao;
import com.pubnub.components.data.sync.DefaultRemoteTimetokenDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of DefaultDatabase (version 5), in the form Room generates it: the schema,
 * its validation, the auto-migrations 1 to 5 and the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DefaultDatabase_Impl extends DefaultDatabase {
  // Null until the first messageDao() call. volatile, so a thread that sees it non-null also sees
  // the fully built DAO.
  private volatile DefaultMessageDao _defaultMessageDao;

  // Null until the first channelDao() call, and published the same way as the message DAO.
  private volatile DefaultChannelDao _defaultChannelDao;

  // Null until the first memberDao() call, and published the same way as the message DAO.
  private volatile DefaultMemberDao _defaultMemberDao;

  // Null until the first remoteTimetokenDao() call, and published the same way as the message DAO.
  private volatile DefaultRemoteTimetokenDao _defaultRemoteTimetokenDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper drives creation, upgrade and validation through this delegate. 5 is the
    // schema version kept in the file. The two hash arguments are compared with the value stored
    // in room_master_table, so a schema that changed without a version bump is detected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Each statement uses IF NOT EXISTS, so a file that already holds some of these tables does
      // not make it fail. Column types, NOT NULL flags and DEFAULT texts here must match
      // onValidateSchema exactly; for example, the type column's DEFAULT 'default' is expected
      // there as the string with its quotes.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`channelId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT NOT NULL DEFAULT 'default', `status` TEXT, `custom` TEXT, `profileUrl` TEXT, `eTag` TEXT, `updated` TEXT, PRIMARY KEY(`channelId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`memberId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `externalId` TEXT, `profileUrl` TEXT, `type` TEXT NOT NULL DEFAULT 'default', `status` TEXT, `custom` TEXT, `eTag` TEXT, `updated` TEXT, PRIMARY KEY(`memberId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `membership` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `memberId` TEXT NOT NULL, `status` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `contentType` TEXT, `content` TEXT, `createdAt` TEXT NOT NULL DEFAULT '', `custom` TEXT, `publisher` TEXT NOT NULL, `channel` TEXT NOT NULL, `timetoken` INTEGER NOT NULL, `published` INTEGER NOT NULL DEFAULT 0, `isSent` INTEGER NOT NULL, `exception` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_action` (`channel` TEXT NOT NULL, `user` TEXT NOT NULL, `messageTimestamp` INTEGER NOT NULL, `published` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Two-column primary key: a row is unique per pair of table and channelId. For this
        // reason, validation gives these two columns key positions 1 and 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_timetoken` (`table` TEXT NOT NULL, `channelId` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`table`, `channelId`))");
        // This is the only index in the schema, and validation expects it as a non-unique
        // ascending index on publisher.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_publisher` ON `message` (`publisher`)");
        // Room's bookkeeping table. INSERT OR REPLACE on the fixed id 42 keeps a single row for
        // that id, holding the identity hash that RoomOpenHelper reads back on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be7bf112c2850f595df062055f87be6a')");
      }

      // Used for a destructive migration. It drops the six data tables but leaves
      // room_master_table, then lets each registered callback react. RoomOpenHelper rebuilds the
      // tables through createAllTables afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `channel`");
        db.execSQL("DROP TABLE IF EXISTS `member`");
        db.execSQL("DROP TABLE IF EXISTS `membership`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `message_action`");
        db.execSQL("DROP TABLE IF EXISTS `remote_timetoken`");
        // mCallbacks is read once into a local and checked for null, because it is null when the
        // configuration supplied no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only when the file is first created, after createAllTables, and only forwards to the
      // callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase must be set before the invalidation tracker is set up on this same connection,
      // and before user callbacks run, so that they can already use the database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes FTS content-sync triggers before a migration step runs against the tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No extra work is done after a migration. The result is still checked through
      // onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // For each table, builds the expected TableInfo, reads the live one with TableInfo.read and
      // compares the two, in a fixed order. The first mismatch returns an invalid result that
      // names the table and prints both descriptions, and RoomOpenHelper treats it as a failed
      // open or migration. Column arguments are name, SQL type, notNull, primary-key position (0
      // when not in the key), default-value text and origin.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity hint equals the column count, which is nine for channel.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(9);
        _columnsChannel.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the SQL text, quotes included, so 'default' must appear here
        // exactly as in the CREATE statement.
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'default'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("custom", new TableInfo.Column("custom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("profileUrl", new TableInfo.Column("profileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to channel by any other means
        // would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(db, "channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel.\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(10);
        _columnsMember.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("profileUrl", new TableInfo.Column("profileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'default'", TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("custom", new TableInfo.Column("custom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMember = new TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(db, "member");
        if (!_infoMember.equals(_existingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "member.\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        // Four columns, so the capacity hint is 4.
        final HashMap<String, TableInfo.Column> _columnsMembership = new HashMap<String, TableInfo.Column>(4);
        _columnsMembership.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembership.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is recorded as the text NULL to match DEFAULT NULL in the CREATE statement.
        // A Java null here would mean no default clause at all.
        _columnsMembership.put("status", new TableInfo.Column("status", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMembership = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMembership = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMembership = new TableInfo("membership", _columnsMembership, _foreignKeysMembership, _indicesMembership);
        final TableInfo _existingMembership = TableInfo.read(db, "membership");
        if (!_infoMembership.equals(_existingMembership)) {
          return new RoomOpenHelper.ValidationResult(false, "membership.\n"
                  + " Expected:\n" + _infoMembership + "\n"
                  + " Found:\n" + _existingMembership);
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(12);
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("custom", new TableInfo.Column("custom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("publisher", new TableInfo.Column("publisher", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("timetoken", new TableInfo.Column("timetoken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // published defaults to 0 both here and in the CREATE statement. In message_action, the
        // same column name has no default.
        _columnsMessage.put("published", new TableInfo.Column("published", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("isSent", new TableInfo.Column("isSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("exception", new TableInfo.Column("exception", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 for the single index. In the index entry, false means non-unique, and the ASC
        // order must match the CREATE INDEX statement.
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(1);
        _indicesMessage.add(new TableInfo.Index("index_message_publisher", false, Arrays.asList("publisher"), Arrays.asList("ASC")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message.\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageAction = new HashMap<String, TableInfo.Column>(7);
        _columnsMessageAction.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageAction.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageAction.put("messageTimestamp", new TableInfo.Column("messageTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageAction.put("published", new TableInfo.Column("published", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageAction.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageAction.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the key of message_action even though it is declared last. What is compared is the
        // key position, not the declaration order.
        _columnsMessageAction.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageAction = new TableInfo("message_action", _columnsMessageAction, _foreignKeysMessageAction, _indicesMessageAction);
        final TableInfo _existingMessageAction = TableInfo.read(db, "message_action");
        if (!_infoMessageAction.equals(_existingMessageAction)) {
          return new RoomOpenHelper.ValidationResult(false, "message_action.\n"
                  + " Expected:\n" + _infoMessageAction + "\n"
                  + " Found:\n" + _existingMessageAction);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteTimetoken = new HashMap<String, TableInfo.Column>(4);
        // Key positions 1 and 2 follow PRIMARY KEY(`table`, `channelId`), and swapping them would
        // fail validation.
        _columnsRemoteTimetoken.put("table", new TableInfo.Column("table", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteTimetoken.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteTimetoken.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteTimetoken.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteTimetoken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteTimetoken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteTimetoken = new TableInfo("remote_timetoken", _columnsRemoteTimetoken, _foreignKeysRemoteTimetoken, _indicesRemoteTimetoken);
        final TableInfo _existingRemoteTimetoken = TableInfo.read(db, "remote_timetoken");
        if (!_infoRemoteTimetoken.equals(_existingRemoteTimetoken)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_timetoken.\n"
                  + " Expected:\n" + _infoRemoteTimetoken + "\n"
                  + " Found:\n" + _existingRemoteTimetoken);
        }
        // Reached only when all six tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "be7bf112c2850f595df062055f87be6a", "be7bf112c2850f595df062055f87be6a");
    // Context and file name come from the Room configuration. The RoomOpenHelper above becomes the
    // callback, so every open passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory is whatever the database builder configured, so the concrete helper type is not
    // fixed here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the six data tables for change tracking. There are no FTS shadow tables or views, so
  // both maps are empty. A table left off this list would not notify observers when it is written.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel","member","membership","message","message_action","remote_timetoken");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `member`");
      _db.execSQL("DELETE FROM `membership`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `message_action`");
      _db.execSQL("DELETE FROM `remote_timetoken`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. The checkpoint copies write-ahead-log pages
      // into the main file so that VACUUM can then shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. The connection is still in one when
      // clearAllTables was called within an outer transaction, so VACUUM is skipped in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // that each one was supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DefaultMessageDao.class, DefaultMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultChannelDao.class, DefaultChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultMemberDao.class, DefaultMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultRemoteTimetokenDao.class, DefaultRemoteTimetokenDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration here needs a spec class, so the set is empty and getAutoMigrations does not
  // consult its map argument.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Each entry moves one version up. Room chains them as 1 to 2 to 3 to 4 to 5, so a version-1
    // file runs all four, in order, to reach version 5.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new DefaultDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new DefaultDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new DefaultDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new DefaultDatabase_AutoMigration_4_5_Impl());
    return _autoMigrations;
  }

  // Double-checked creation. The unlocked read serves the common case, and the re-check under the
  // lock means two racing threads still build only one DAO for this database.
  @Override
  public DefaultMessageDao messageDao() {
    if (_defaultMessageDao != null) {
      return _defaultMessageDao;
    } else {
      synchronized(this) {
        if(_defaultMessageDao == null) {
          _defaultMessageDao = new DefaultMessageDao_Impl(this);
        }
        return _defaultMessageDao;
      }
    }
  }

  // Same locked, one-time creation as messageDao.
  @Override
  public DefaultChannelDao channelDao() {
    if (_defaultChannelDao != null) {
      return _defaultChannelDao;
    } else {
      synchronized(this) {
        if(_defaultChannelDao == null) {
          _defaultChannelDao = new DefaultChannelDao_Impl(this);
        }
        return _defaultChannelDao;
      }
    }
  }

  // Same locked, one-time creation as messageDao.
  @Override
  public DefaultMemberDao memberDao() {
    if (_defaultMemberDao != null) {
      return _defaultMemberDao;
    } else {
      synchronized(this) {
        if(_defaultMemberDao == null) {
          _defaultMemberDao = new DefaultMemberDao_Impl(this);
        }
        return _defaultMemberDao;
      }
    }
  }

  // Same locked, one-time creation as messageDao.
  @Override
  public DefaultRemoteTimetokenDao remoteTimetokenDao() {
    if (_defaultRemoteTimetokenDao != null) {
      return _defaultRemoteTimetokenDao;
    } else {
      synchronized(this) {
        if(_defaultRemoteTimetokenDao == null) {
          _defaultRemoteTimetokenDao = new DefaultRemoteTimetokenDao_Impl(this);
        }
        return _defaultRemoteTimetokenDao;
      }
    }
  }
}
