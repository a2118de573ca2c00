/*
 * Concrete Room database for schema version 3 with the single messages table. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, migrates and validates that table and
 * forwards lifecycle events to registered callbacks. The invalidation tracker watches messages so
 * the DAO's LiveData query reruns after writes, and the DAO itself is built lazily once per
 * database instance.
 */
package com.valvazo.aire.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class EcoChatDatabase_Impl extends EcoChatDatabase {
  private volatile ChatMessageDao _chatMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version this code expects; files at another version have to be migrated
    // to it before validation, and the identity hash passed below is checked against the one
    // stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Fresh installs get the full version 3 layout directly, with no migration run.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` INTEGER, `timestamp` TEXT, `timeInMillis` INTEGER NOT NULL, `type` TEXT, `value` TEXT, `buttons` TEXT, `title` TEXT, `description` TEXT, `imageUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed to RoomOpenHelper, so a newly created
        // file passes Room's integrity check on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24fde2107b21303366d16d84bc0ee4ef')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached on destructive migration; all messages are lost and each registered callback is
        // told.
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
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
        // mDatabase and the invalidation tracker are set up before the callbacks run, so callbacks
        // that query or write see a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected column set and compares it with what SQLite reports for messages;
      // after a migration any mismatch in name, type, nullability or primary key fails the open
      // with the Expected and Found text.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(10);
        _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessages.put("sender", new TableInfo.Column("sender", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, 1));
        // id and timeInMillis are the only NOT NULL columns, so a migration must declare exactly
        // these two as NOT NULL.
        _columnsMessages.put("timeInMillis", new TableInfo.Column("timeInMillis", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMessages.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsMessages.put("buttons", new TableInfo.Column("buttons", "TEXT", false, 0, null, 1));
        _columnsMessages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMessages.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsMessages.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.valvazo.aire.data.model.ChatMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "24fde2107b21303366d16d84bc0ee4ef", "41caeac25790b04eff16bc679fc643b1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only messages is tracked; writes through the DAO mark it changed and wake LiveData observers
    // created for that table name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages");
  }

  @Override
  public void clearAllTables() {
    // Blocking work, so it refuses the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint and VACUUM shrink the file; VACUUM is
      // skipped while an outer transaction is still open because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO calls ChatConverters and SenderConverter as static helpers, so it declares no Room
    // type converters.
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ChatMessageDao chatMessageDao() {
    // Double-checked locking on the volatile field: the fast path skips the lock once set, and the
    // synchronized re-check stops two threads from each building a DAO.
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDaoImpl(this);
        }
        return _chatMessageDao;
      }
    }
  }
}
