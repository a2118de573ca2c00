/*
 * Implements the message DAO over a RoomDatabase with hand-bound SQL. Writes go through a shared
 * insertion adapter or one of three reusable delete statements, each wrapped in its own
 * transaction. Reads run a SELECT, look up the ten column indices by name and copy each row into a
 * ChatMessage, turning the sender integer through SenderConverter and the buttons JSON through
 * ChatConverters. The LiveData read is tied to Room's invalidation tracker, so it reruns whenever
 * the messages table changes.
 */
package com.valvazo.aire.data.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import chat.ChatButton;

import com.valvazo.aire.data.model.ChatMessage;
import com.valvazo.aire.data.model.ChatMessage.MessageSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDaoImpl implements ChatMessageDao {
  // Owning database; every statement and query here runs through it.
  private final RoomDatabase __db;

  // Reused for each insert; holds the INSERT OR REPLACE and binds one ChatMessage at a time.
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  // A SharedSQLiteStatement compiles its SQL once and hands the same statement out through
  // acquire, so each delete must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWelcomeMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteErrorMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatHistory;

  // Builds the insertion adapter and the three delete statements once; their SQL is only compiled
  // when first acquired.
  public ChatMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite's AUTOINCREMENT picks a fresh id; for
        // example, with a largest-ever id of 7 a new message becomes 8. Any other id replaces the
        // row already holding it, since OR REPLACE resolves the primary-key clash by deleting the
        // old row.
        return "INSERT OR REPLACE INTO `messages` (`id`,`sender`,`timestamp`,`timeInMillis`,`type`,`value`,`buttons`,`title`,`description`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Parameter numbers follow the column list in createQuery; adding a column means adding a
        // placeholder and a bind here in the same position.
        stmt.bindLong(1, value.getId());
        // A null sender throws here, which aborts the whole insertMessages transaction.
        stmt.bindLong(2, SenderConverter.toInt(value.getSender()));
        // Nullable text columns bind NULL explicitly, because bindString does not accept a null
        // value.
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimestamp());
        }
        // Bound as a plain number with no null branch, matching the NOT NULL column.
        stmt.bindLong(4, value.getTimeInMillis());
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        // Buttons are stored as JSON; a null list is written by Gson as the text null, which
        // toQuickReply turns back into null on read.
        final String _tmp = ChatConverters.toString(value.getButtons());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteWelcomeMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose title is exactly WELCOME; the comparison is case-sensitive, so
        // other spellings stay.
        final String _query = "DELETE FROM messages WHERE title = 'WELCOME'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteErrorMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same pattern for rows titled Error.
        final String _query = "DELETE FROM messages WHERE title = 'Error'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: clears every message but keeps the table and its AUTOINCREMENT counter,
        // so later ids keep rising.
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertMessages(ChatMessage... messages) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so either every message is written or, if one insert
    // throws, none are; an empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits only when setTransactionSuccessful ran, otherwise it
      // rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWelcomeMessages() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released after it ends, in finally,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWelcomeMessages.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the row count, which is discarded; deleting nothing is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWelcomeMessages.release(_stmt);
    }
  }

  @Override
  public void deleteErrorMessages() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteWelcomeMessages.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteErrorMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteErrorMessages.release(_stmt);
    }
  }

  @Override
  public void deleteChatHistory() {
    __db.assertNotSuspendingTransaction();
    // Same sequence; on an empty table it simply commits.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatHistory.release(_stmt);
    }
  }

  @Override
  public List<ChatMessage> getAllMessages() {
    // No ORDER BY, so callers should not count on any particular row order.
    final String _sql = "SELECT * FROM messages";
    // Zero bind arguments; the acquired query object is pooled and must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the order in which a migration created the
      // columns does not matter, but a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      // getCount only sizes the list; rows are read one by one with moveToNext until the cursor is
      // exhausted, so an empty table yields an empty list, never null.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final MessageSender _tmpSender;
        // Any sender number SenderConverter does not know throws and aborts the whole read.
        _tmpSender = SenderConverter.toSender(_cursor.getInt(_cursorIndexOfSender));
        _item.setSender(_tmpSender);
        final String _tmpTimestamp;
        // SQL NULL maps to a Java null for every nullable text column.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        final long _tmpTimeInMillis;
        // Read with no null check because the column is NOT NULL.
        _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
        _item.setTimeInMillis(_tmpTimeInMillis);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final List<ChatButton> _tmpButtons;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfButtons)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfButtons);
        }
        // A NULL column or the stored text null both give a null button list; any other text must
        // be a JSON array of buttons or Gson throws.
        _tmpButtons = ChatConverters.toQuickReply(_tmp);
        _item.setButtons(_tmpButtons);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChatMessage>> getAllMessagesLiveData() {
    // Same SELECT, but one query object is reused for every rerun of the callable below.
    final String _sql = "SELECT * FROM messages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the messages table; each time it is invalidated while the LiveData is active,
    // Room reruns call on a background executor and posts the new list. The false means the query
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() {
        // Each run opens a fresh cursor; the row mapping below matches getAllMessages and
        // getLastBotMessage field for field, so a schema change has to be made in all three.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            _item = new ChatMessage();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final MessageSender _tmpSender;
            _tmpSender = SenderConverter.toSender(_cursor.getInt(_cursorIndexOfSender));
            _item.setSender(_tmpSender);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            final long _tmpTimeInMillis;
            _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
            _item.setTimeInMillis(_tmpTimeInMillis);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            final List<ChatButton> _tmpButtons;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfButtons)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfButtons);
            }
            _tmpButtons = ChatConverters.toQuickReply(_tmp);
            _item.setButtons(_tmpButtons);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays acquired for later reruns.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, since the
      // LiveData may rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ChatMessage getLastBotMessage() {
    // Picks the row with the highest id among those whose sender is stored as 1; with
    // AUTOINCREMENT ids this is the most recently added such row, unless an insert replaced an
    // existing id.
    final String _sql = "SELECT * FROM messages WHERE sender = 1 ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final ChatMessage _result;
      // moveToFirst is false when no row matches, and the method then returns null, so callers
      // must handle null.
      if (_cursor.moveToFirst()) {
        _result = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final MessageSender _tmpSender;
        _tmpSender = SenderConverter.toSender(_cursor.getInt(_cursorIndexOfSender));
        _result.setSender(_tmpSender);
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _result.setTimestamp(_tmpTimestamp);
        final long _tmpTimeInMillis;
        _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
        _result.setTimeInMillis(_tmpTimeInMillis);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result.setValue(_tmpValue);
        final List<ChatButton> _tmpButtons;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfButtons)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfButtons);
        }
        // Same JSON handling as in getAllMessages.
        _tmpButtons = ChatConverters.toQuickReply(_tmp);
        _result.setButtons(_tmpButtons);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
