/*
 * Stores and reads upload records in two SQLite tables through Room. Sport units and file units
 * are written with insert-or-replace, sport units are deleted by timeStamp, and several queries
 * turn rows back into SportUploadingCache or FileUploadingCache objects. The constructor builds
 * three statement adapters over the shared RoomDatabase, and each write method wraps one adapter
 * call in its own transaction. Each read method takes a pooled query, runs it and copies every
 * column of each row into a new object. It then closes the cursor and releases the query in a
 * finally block. Callers must not invoke these blocking methods from inside a suspending Room
 * transaction.
 */
package sport.upload.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welraria.train.db.FileUploadingCache;
import com.welraria.train.db.FileUploadingUnit;
import com.welraria.train.db.ISportUploadCacheDao;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.db.SportUploadingUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ISportUploadCacheDao with blocking calls only. Every method runs its SQL on the
 * calling thread, so the caller decides which thread does the database work.
 */
public final class SportUploadCacheDaoImpl implements ISportUploadCacheDao {
  /**
   * Database handle shared by all three adapters and every query method. It supplies the
   * transactions for writes and runs the read queries.
   */
  public final RoomDatabase __db;

  /**
   * Writes rows into the SportUploadingUnit table using INSERT OR REPLACE and the eight-column
   * bind below.
   */
  public final EntityInsertionAdapter<SportUploadingUnit> __insertionAdapterOfSportUploadingCache;

  /**
   * Writes rows into the FileUploadingUnit table. It uses the same eight columns and the same bind
   * order as the sport adapter.
   */
  public final EntityInsertionAdapter<FileUploadingUnit> __insertionAdapterOfFileUploadingCache;

  /**
   * Deletes SportUploadingUnit rows that match on timeStamp. No other field of the passed unit is
   * read.
   */
  public final EntityDeletionOrUpdateAdapter<SportUploadingUnit> __deletionAdapterOfSportUploadingCache;

  /**
   * Only stores the database and builds the three adapters. No SQL runs in the constructor.
   */
  public SportUploadCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportUploadingCache = new EntityInsertionAdapter<SportUploadingUnit>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row conflicts with an existing row on a primary or
        // unique key, the old row is deleted and the new one is written, instead of the insert
        // failing. The eight placeholders are filled by position in bind below.
        return "INSERT OR REPLACE INTO `SportUploadingUnit` (`timeStamp`,`paramString`,`bodyString`,`versionCode`,`stateCode`,`retryCount`,`errorMsg`,`norberioId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SportUploadingUnit value) {
        // Positions must follow the column list in createQuery: 1 is timeStamp, 2 is paramString,
        // and so on through 8 for norberioId. Reordering one side without the other writes values
        // into the wrong columns.
        statement.bindLong(1, value.getTimeStamp());
        // Null strings are bound as SQL NULL explicitly, because bindString on an Android
        // statement rejects a null value.
        if (value.getParamString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParamString());
        }
        if (value.getBodyString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getBodyString());
        }
        // versionCode and stateCode are bound with no null branch. The queries below read them
        // back with getInt, so a value outside the int range would not survive the round trip.
        statement.bindLong(4, value.getVersionCode());
        statement.bindLong(5, value.stateCode);
        // retryCount is an Integer, so an unset count is stored as NULL rather than 0, and the
        // queries hand it back as null.
        Integer retryCount = value.retryCount;
        if (retryCount == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, retryCount.intValue());
        }
        String errorMsg = value.errorMsg;
        if (errorMsg == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, errorMsg);
        }
        String norberioId = value.norberioId;
        if (norberioId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, norberioId);
        }
      }
    };
    this.__insertionAdapterOfFileUploadingCache = new EntityInsertionAdapter<FileUploadingUnit>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FileUploadingUnit` (`timeStamp`,`paramString`,`bodyString`,`versionCode`,`stateCode`,`retryCount`,`errorMsg`,`norberioId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileUploadingUnit value) {
        // Same layout as the sport adapter. Positions 1 to 8 follow the column list in createQuery
        // above, and nullable strings and the Integer retryCount go through bindNull.
        statement.bindLong(1, value.getTimeStamp());
        if (value.getParamString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParamString());
        }
        if (value.getBodyString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getBodyString());
        }
        statement.bindLong(4, value.getVersionCode());
        statement.bindLong(5, value.stateCode);
        Integer retryCount = value.retryCount;
        if (retryCount == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, retryCount.intValue());
        }
        String errorMsg = value.errorMsg;
        if (errorMsg == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, errorMsg);
        }
        String norberioId = value.norberioId;
        if (norberioId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, norberioId);
        }
      }
    };
    this.__deletionAdapterOfSportUploadingCache = new EntityDeletionOrUpdateAdapter<SportUploadingUnit>(__db) {
      @Override
      public String createQuery() {
        // Only timeStamp is compared, so every row with that timeStamp is removed. A unit whose
        // timeStamp matches no row deletes nothing and raises no error.
        return "DELETE FROM `SportUploadingUnit` WHERE `timeStamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SportUploadingUnit value) {
        statement.bindLong(1, value.getTimeStamp());
      }
    };
  }

  /**
   * Inserts one sport unit inside a transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls the write back.
   */
  @Override
  public void insertUploadingCache(SportUploadingUnit cache) {
    // Room rejects blocking DAO calls made inside a suspending transaction, and this check fails
    // fast when that happens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSportUploadingCache.insert(cache);
      // Must run before endTransaction. Without it, the insert would be rolled back even when no
      // exception occurred.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertUploadingCache, applied to one file unit through the file
   * adapter.
   */
  @Override
  public void insertUploadingFileCache(FileUploadingUnit cache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileUploadingCache.insert(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so the write is all or nothing. If the third of
   * five units fails, the first two are rolled back as well. An empty list commits an empty
   * transaction and writes nothing.
   */
  @Override
  public void insertUploadingFileCache(List<FileUploadingUnit> caches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileUploadingCache.insert(caches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by timeStamp inside a transaction. The row count returned by handle is discarded, so
   * the caller cannot tell whether any row was removed.
   */
  @Override
  public void deleteUploadingCache(SportUploadingUnit cache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSportUploadingCache.handle(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists sport rows whose stateCode is neither 1 nor 2, oldest timeStamp first. With states 0, 1,
   * 2 and 3 stored at timeStamps 30, 10, 20 and 5, the result is the state 3 row at 5, then the
   * state 0 row at 30.
   */
  @Override
  public List<SportUploadingCache> queryUploadFailedCache() {
    final String _sql = "SELECT * FROM SportUploadingUnit WHERE stateCode != 1 AND stateCode != 2 ORDER BY timeStamp";
    // Takes a pooled statement with zero bind arguments. It must be released in the finally block
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for an uncopied cursor with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, for example after a column rename.
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParamString = CursorUtil.getColumnIndexOrThrow(_cursor, "paramString");
      final int _cursorIndexOfBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyString");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      // Sized to the row count so the list does not need to grow. An empty result gives an empty
      // list, never null.
      final List<SportUploadingCache> _result = new ArrayList<SportUploadingCache>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportUploadingCache _item;
        // A new object for each row. The isNull checks keep SQL NULL as Java null for the two text
        // columns, retryCount, errorMsg and norberioId.
        _item = new SportUploadingCache<>();
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.setParamString(null);
        } else {
          _item.setParamString(_cursor.getString(_cursorIndexOfParamString));
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.setBodyString(null);
        } else {
          _item.setBodyString(_cursor.getString(_cursorIndexOfBodyString));
        }
        _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _item.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _item.retryCount = null;
        } else {
          _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _item.norberioId = null;
        } else {
          _item.norberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every sport row, whatever its stateCode. The query has no ORDER BY, so the order of
   * the list is not specified.
   */
  @Override
  public List<SportUploadingCache> queryAllUploadingCache() {
    final String _sql = "SELECT * FROM SportUploadingUnit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParamString = CursorUtil.getColumnIndexOrThrow(_cursor, "paramString");
      final int _cursorIndexOfBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyString");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      // The list stays empty, not null, when the table has no rows.
      final List<SportUploadingCache> _result = new ArrayList<SportUploadingCache>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportUploadingCache _item;
        _item = new SportUploadingCache<>();
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.setParamString(null);
        } else {
          _item.setParamString(_cursor.getString(_cursorIndexOfParamString));
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.setBodyString(null);
        } else {
          _item.setBodyString(_cursor.getString(_cursorIndexOfBodyString));
        }
        _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _item.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _item.retryCount = null;
        } else {
          _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _item.norberioId = null;
        } else {
          _item.norberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Excludes only stateCode 1, unlike the sport query, which also drops 2. File rows with
   * stateCode 2 are therefore included. Rows come back oldest timeStamp first as
   * FileUploadingCache objects.
   */
  @Override
  public List<FileUploadingCache> queryFileUploadFailedCache() {
    final String _sql = "SELECT * FROM FileUploadingUnit WHERE stateCode != 1 ORDER BY timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParamString = CursorUtil.getColumnIndexOrThrow(_cursor, "paramString");
      final int _cursorIndexOfBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyString");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final List<FileUploadingCache> _result = new ArrayList<FileUploadingCache>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileUploadingCache _item;
        _item = new FileUploadingCache<>();
        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.setParamString(null);
        } else {
          _item.setParamString(_cursor.getString(_cursorIndexOfParamString));
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.setBodyString(null);
        } else {
          _item.setBodyString(_cursor.getString(_cursorIndexOfBodyString));
        }
        _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _item.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _item.retryCount = null;
        } else {
          _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _item.norberioId = null;
        } else {
          _item.norberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ORDER BY timeStamp DESC LIMIT 1 picks the matching sport row with the largest timeStamp. With
   * rows of state 0 at 5 and state 3 at 30, the row at 30 is returned.
   */
  @Override
  public SportUploadingCache queryFirstUploadFailedCache() {
    final String _sql = "SELECT * FROM SportUploadingUnit WHERE stateCode != 1 AND stateCode != 2 ORDER BY timeStamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParamString = CursorUtil.getColumnIndexOrThrow(_cursor, "paramString");
      final int _cursorIndexOfBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyString");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final SportUploadingCache _result;
      // moveToFirst returns false when no row matches. The method then returns null, so callers
      // must check the result before using it.
      if(_cursor.moveToFirst()) {
        _result = new SportUploadingCache<>();
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _result.setParamString(null);
        } else {
          _result.setParamString(_cursor.getString(_cursorIndexOfParamString));
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _result.setBodyString(null);
        } else {
          _result.setBodyString(_cursor.getString(_cursorIndexOfBodyString));
        }
        _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _result.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _result.retryCount = null;
        } else {
          _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _result.errorMsg = null;
        } else {
          _result.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _result.norberioId = null;
        } else {
          _result.norberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sport row with the largest timeStamp regardless of stateCode, or null when the
   * table is empty.
   */
  @Override
  public SportUploadingCache queryFirstUploadingCache() {
    final String _sql = "SELECT * FROM SportUploadingUnit ORDER BY timeStamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParamString = CursorUtil.getColumnIndexOrThrow(_cursor, "paramString");
      final int _cursorIndexOfBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyString");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final SportUploadingCache _result;
      if(_cursor.moveToFirst()) {
        _result = new SportUploadingCache<>();
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _result.setParamString(null);
        } else {
          _result.setParamString(_cursor.getString(_cursorIndexOfParamString));
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _result.setBodyString(null);
        } else {
          _result.setBodyString(_cursor.getString(_cursorIndexOfBodyString));
        }
        _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _result.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _result.retryCount = null;
        } else {
          _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _result.errorMsg = null;
        } else {
          _result.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _result.norberioId = null;
        } else {
          _result.norberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sport row with the largest timeStamp whose stateCode equals the argument, or null
   * when none does. For stateCode 2 with matching rows at 10 and 20, the row at 20 is returned.
   */
  @Override
  public SportUploadingCache queryFirstUploadCacheByState(int stateCode) {
    final String _sql = "SELECT * FROM SportUploadingUnit WHERE stateCode=? ORDER BY timeStamp DESC LIMIT 1";
    // Acquired with one bind slot, for the single stateCode placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1. The int argument is widened to a long for binding.
    _statement.bindLong(_argIndex, stateCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParamString = CursorUtil.getColumnIndexOrThrow(_cursor, "paramString");
      final int _cursorIndexOfBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyString");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final SportUploadingCache _result;
      // Only the first row is read; LIMIT 1 in the query guarantees there is at most one.
      if(_cursor.moveToFirst()) {
        _result = new SportUploadingCache<>();
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _result.setParamString(null);
        } else {
          _result.setParamString(_cursor.getString(_cursorIndexOfParamString));
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _result.setBodyString(null);
        } else {
          _result.setBodyString(_cursor.getString(_cursorIndexOfBodyString));
        }
        _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _result.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _result.retryCount = null;
        } else {
          _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _result.errorMsg = null;
        } else {
          _result.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _result.norberioId = null;
        } else {
          _result.norberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns Collections.emptyList(), an immutable shared list, so any attempt to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
