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

import x0.c_2;
import x0.f_2;
import z0.g_2;
import z0.h_2;

/**
 * Schema version 3. The table, columns and identity hash here must match the ChatMessage entity
 * and the migrations, or schema validation fails on open.
 */
public final class EcoChatDatabase_Impl extends EcoChatDatabase {
  private volatile ChatMessageDao _chatMessageDao;

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(g_2 _db) {
        // Fresh installs get this table directly. Its column order differs from migrated tables,
        // which is fine because columns are checked and read by name.
        _db.w("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` INTEGER, `timestamp` TEXT, `timeInMillis` INTEGER NOT NULL, `type` TEXT, `value` TEXT, `buttons` TEXT, `title` TEXT, `description` TEXT, `imageUrl` TEXT)");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must equal the one passed to RoomOpenHelper below.
        // Otherwise the stored schema is treated as different.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24fde2107b21303366d16d84bc0ee4ef')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        _db.w("DROP TABLE IF EXISTS `messages`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(g_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks see the
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        c_2.a(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        // The expected columns mirror createAllTables. A name or type mismatch with the table on
        // disk returns an invalid result that lists both.
        final HashMap<String, f_2.a_2> _columnsMessages = new HashMap<String, f_2.a_2>(10);
        _columnsMessages.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMessages.put("sender", new f_2.a_2("sender", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("timestamp", new f_2.a_2("timestamp", "TEXT", false, 0, null, 1));
        _columnsMessages.put("timeInMillis", new f_2.a_2("timeInMillis", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("type", new f_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsMessages.put("value", new f_2.a_2("value", "TEXT", false, 0, null, 1));
        _columnsMessages.put("buttons", new f_2.a_2("buttons", "TEXT", false, 0, null, 1));
        _columnsMessages.put("title", new f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsMessages.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsMessages.put("imageUrl", new f_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysMessages = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesMessages = new HashSet<f_2.d_2>(0);
        final f_2 _infoMessages = new f_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final f_2 _existingMessages = f_2.a(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.valvazo.aire.data.model.ChatMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "24fde2107b21303366d16d84bc0ee4ef", "41caeac25790b04eff16bc679fc643b1");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only messages is tracked, so observers refresh on writes to that table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages");
  }

  @Override
  public void clearAllTables() {
    // This blocks on I/O, so it refuses to run on the main thread.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().B0();
    try {
      super.beginTransaction();
      _db.w("DELETE FROM `messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, so the checkpoint happens even when the delete
      // throws.
      _db.F0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.b0()) {
        _db.w("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends w0.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends w0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends w0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<w0.b_2> getAutoMigrations(
      Map<Class<? extends w0.a_2>, w0.a_2> autoMigrationSpecs) {
    // No auto migrations are declared, so every schema change needs a hand-written migration.
    return Arrays.asList();
  }

  @Override
  public ChatMessageDao chatMessageDao() {
    // The volatile field lets the fast path skip the lock. The synchronized recheck ensures only
    // one ChatMessageDaoImpl is created.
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
