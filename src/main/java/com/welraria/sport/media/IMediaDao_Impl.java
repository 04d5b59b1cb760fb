/*
 * Carries out IMediaDao against a RoomDatabase with plain SQL. Each entity type gets an insertion
 * adapter that holds an INSERT OR REPLACE statement and binds the entity's getters to its
 * placeholders. Each read builds an IN query sized to its argument, binds the values and turns
 * cursor rows back into entities through their setters. Inserts run inside their own transaction;
 * reads do not open one. The column lists in the insert SQL, the bind indexes and the column names
 * read from cursors must all agree with the fields of VideoMedia, AudioMedia and ConfigMedia, so a
 * new field needs a change in all three places.
 */
package com.welraria.sport.media;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the media tables, in the form Room generates. Every insert replaces the row with
 * the same url; every read maps the columns back by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IMediaDao_Impl implements IMediaDao {
  // The database that every adapter statement, transaction and query below runs against; the DAO
  // holds no other mutable state.
  private final RoomDatabase __db;

  // One adapter per entity, made once in the constructor; each keeps its compiled INSERT statement
  // and reuses it across calls.
  private final EntityInsertionAdapter<VideoMedia> __insertionAdapterOfVideoMedia;

  private final EntityInsertionAdapter<AudioMedia> __insertionAdapterOfAudioMedia;

  private final EntityInsertionAdapter<ConfigMedia> __insertionAdapterOfConfigMedia;

  public IMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The VideoMedia adapter: eight columns and no name, unlike the AudioMedia and ConfigMedia
    // adapters.
    this.__insertionAdapterOfVideoMedia = new EntityInsertionAdapter<VideoMedia>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose url is already stored delete the old row and write this
        // one, since url is the primary key; rows with the same id but another url are left alone.
        return "INSERT OR REPLACE INTO `VideoMedia` (`id`,`local`,`projectCode`,`projectName`,`size`,`sort`,`type`,`url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoMedia value) {
        // Placeholders count from 1 in the order of the column list: 1 id, 2 local, 3 projectCode,
        // 4 projectName, 5 size, 6 sort, 7 type, 8 url. A null string has to go through bindNull,
        // because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocal());
        }
        if (value.getProjectCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectCode());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        // size, sort and type are primitives and can never be null, so they are bound directly;
        // the int values widen to long.
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, value.getSort());
        stmt.bindLong(7, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
      }
    };
    // The AudioMedia adapter matches the VideoMedia one but adds name at index 3. This moves every
    // later index up by one: projectCode 4, projectName 5, size 6, sort 7, type 8, url 9.
    this.__insertionAdapterOfAudioMedia = new EntityInsertionAdapter<AudioMedia>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AudioMedia` (`id`,`local`,`name`,`projectCode`,`projectName`,`size`,`sort`,`type`,`url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioMedia value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocal());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getProjectCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectCode());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectName());
        }
        stmt.bindLong(6, value.getSize());
        stmt.bindLong(7, value.getSort());
        stmt.bindLong(8, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
      }
    };
    // ConfigMedia has only string columns, six of them with no size, sort or type, so every value
    // passes through the null check.
    this.__insertionAdapterOfConfigMedia = new EntityInsertionAdapter<ConfigMedia>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ConfigMedia` (`id`,`local`,`name`,`projectCode`,`projectName`,`url`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigMedia value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocal());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getProjectCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectCode());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
      }
    };
  }

  // Order matters: beginTransaction before the insert, setTransactionSuccessful only after the
  // insert returns, endTransaction in finally. If insert throws, endTransaction runs without the
  // success mark, the write is rolled back and the exception still reaches the caller.
  @Override
  public void insertVideo(final VideoMedia media) {
    // Throws if the calling thread is inside a suspending transaction, where a blocking DAO call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoMedia.insert(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction steps as insertVideo, with the AudioMedia adapter.
  @Override
  public void insertAudio(final AudioMedia media) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioMedia.insert(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction steps as insertVideo, with the ConfigMedia adapter.
  @Override
  public void insertConfigFile(final ConfigMedia media) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigMedia.insert(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The SQL is built per call because the placeholder count depends on ids. For ids {"a","b","c"}
  // the text becomes SELECT * FROM VideoMedia WHERE id IN (?,?,?), and a, b and c are bound to
  // indexes 1, 2 and 3 in the set's iteration order. An empty set gives IN (), which SQLite
  // accepts and which matches no row, so the result is an empty list. ids must not be null,
  // because size() is read first.
  @Override
  public List<VideoMedia> getVideo(final Set<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM VideoMedia WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // acquire takes a query object from Room's shared pool, sized for this many arguments; release
    // in the finally block returns it to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is, without a copy, and null passes no cancellation signal;
    // rows are read on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; getColumnIndexOrThrow throws
      // when the table lacks a column, for example when the table and the entity disagree.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Presized to the row count, so adding rows never resizes the list.
      final List<VideoMedia> _result = new ArrayList<VideoMedia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoMedia _item_1;
        _item_1 = new VideoMedia();
        final String _tmpId;
        // Each string column is checked with isNull first, so a NULL stays null in the entity
        // instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpLocal;
        if (_cursor.isNull(_cursorIndexOfLocal)) {
          _tmpLocal = null;
        } else {
          _tmpLocal = _cursor.getString(_cursorIndexOfLocal);
        }
        _item_1.setLocal(_tmpLocal);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item_1.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item_1.setProjectName(_tmpProjectName);
        final long _tmpSize;
        // Numeric columns are read without a null check, since the entity fields are primitives.
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item_1.setSize(_tmpSize);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item_1.setSort(_tmpSort);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item_1.setUrl(_tmpUrl);
        // Rows are added in cursor order; the query has no ORDER BY, so that order need not follow
        // ids or sort.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same steps as getVideo against AudioMedia, with the extra name column read into setName.
  @Override
  public List<AudioMedia> getAudio(final Set<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM AudioMedia WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<AudioMedia> _result = new ArrayList<AudioMedia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioMedia _item_1;
        _item_1 = new AudioMedia();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpLocal;
        if (_cursor.isNull(_cursorIndexOfLocal)) {
          _tmpLocal = null;
        } else {
          _tmpLocal = _cursor.getString(_cursorIndexOfLocal);
        }
        _item_1.setLocal(_tmpLocal);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item_1.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item_1.setProjectName(_tmpProjectName);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item_1.setSize(_tmpSize);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item_1.setSort(_tmpSort);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item_1.setUrl(_tmpUrl);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on projectCode, not id, so one call returns every config row of the listed projects. A
  // List may hold the same code twice; it is then bound to two placeholders, and each matching row
  // still comes back once, because IN only tests membership.
  @Override
  public List<ConfigMedia> getConfigFile(final List<String> projectCodes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ConfigMedia WHERE projectCode IN (");
    final int _inputSize = projectCodes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : projectCodes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<ConfigMedia> _result = new ArrayList<ConfigMedia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigMedia _item_1;
        _item_1 = new ConfigMedia();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpLocal;
        if (_cursor.isNull(_cursorIndexOfLocal)) {
          _tmpLocal = null;
        } else {
          _tmpLocal = _cursor.getString(_cursorIndexOfLocal);
        }
        _item_1.setLocal(_tmpLocal);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item_1.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item_1.setProjectName(_tmpProjectName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item_1.setUrl(_tmpUrl);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The entities use only strings and primitive numbers, so no type converters are needed and the
  // list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
