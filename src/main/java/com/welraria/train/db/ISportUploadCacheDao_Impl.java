package com.welraria.train.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the upload cache tables, in the form Room generates. Inserts replace the row with
 * the same timeStamp; reads map the columns back by name onto the cache classes.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ISportUploadCacheDao_Impl implements ISportUploadCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportUploadingUnit> __insertionAdapterOfSportUploadingUnit;

  private final EntityInsertionAdapter<FileUploadingUnit> __insertionAdapterOfFileUploadingUnit;

  private final EntityDeletionOrUpdateAdapter<SportUploadingUnit> __deletionAdapterOfSportUploadingUnit;

  public ISportUploadCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportUploadingUnit = new EntityInsertionAdapter<SportUploadingUnit>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SportUploadingUnit` (`timeStamp`,`paramString`,`bodyString`,`retryCount`,`versionCode`,`stateCode`,`errorMsg`,`norberioId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportUploadingUnit value) {
        stmt.bindLong(1, value.timeStamp);
        if (value.paramString == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.paramString);
        }
        if (value.bodyString == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bodyString);
        }
        if (value.retryCount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.retryCount);
        }
        stmt.bindLong(5, value.versionCode);
        stmt.bindLong(6, value.stateCode);
        if (value.errorMsg == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.errorMsg);
        }
        if (value.norberioId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.norberioId);
        }
      }
    };
    this.__insertionAdapterOfFileUploadingUnit = new EntityInsertionAdapter<FileUploadingUnit>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FileUploadingUnit` (`timeStamp`,`paramString`,`bodyString`,`versionCode`,`stateCode`,`retryCount`,`errorMsg`,`norberioId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileUploadingUnit value) {
        stmt.bindLong(1, value.timeStamp);
        if (value.paramString == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.paramString);
        }
        if (value.bodyString == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bodyString);
        }
        stmt.bindLong(4, value.versionCode);
        stmt.bindLong(5, value.stateCode);
        if (value.retryCount == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.retryCount);
        }
        if (value.errorMsg == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.errorMsg);
        }
        if (value.norberioId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.norberioId);
        }
      }
    };
    this.__deletionAdapterOfSportUploadingUnit = new EntityDeletionOrUpdateAdapter<SportUploadingUnit>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SportUploadingUnit` WHERE `timeStamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportUploadingUnit value) {
        stmt.bindLong(1, value.timeStamp);
      }
    };
  }

  @Override
  public void insertUploadingCache(final SportUploadingUnit unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSportUploadingUnit.insert(unit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUploadingFileCache(final FileUploadingUnit unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileUploadingUnit.insert(unit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUploadingFileCache(final List<FileUploadingUnit> unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileUploadingUnit.insert(unit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUploadingCache(final SportUploadingUnit unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSportUploadingUnit.handle(unit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final List<SportUploadingCache> _result = new ArrayList<SportUploadingCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SportUploadingCache _item;
        _item = new SportUploadingCache();
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.paramString = null;
        } else {
          _item.paramString = _cursor.getString(_cursorIndexOfParamString);
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.bodyString = null;
        } else {
          _item.bodyString = _cursor.getString(_cursorIndexOfBodyString);
        }
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _item.retryCount = null;
        } else {
          _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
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
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final SportUploadingCache _result;
      if(_cursor.moveToFirst()) {
        final SportUploadingCache _item;
        _item = new SportUploadingCache();
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.paramString = null;
        } else {
          _item.paramString = _cursor.getString(_cursorIndexOfParamString);
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.bodyString = null;
        } else {
          _item.bodyString = _cursor.getString(_cursorIndexOfBodyString);
        }
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _item.retryCount = null;
        } else {
          _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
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
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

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
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final SportUploadingCache _result;
      if(_cursor.moveToFirst()) {
        final SportUploadingCache _item;
        _item = new SportUploadingCache();
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.paramString = null;
        } else {
          _item.paramString = _cursor.getString(_cursorIndexOfParamString);
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.bodyString = null;
        } else {
          _item.bodyString = _cursor.getString(_cursorIndexOfBodyString);
        }
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _item.retryCount = null;
        } else {
          _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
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
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SportUploadingCache queryFirstUploadCacheByState(final int stateCode) {
    final String _sql = "SELECT * FROM SportUploadingUnit WHERE stateCode=? ORDER BY timeStamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stateCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParamString = CursorUtil.getColumnIndexOrThrow(_cursor, "paramString");
      final int _cursorIndexOfBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyString");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final SportUploadingCache _result;
      if(_cursor.moveToFirst()) {
        final SportUploadingCache _item;
        _item = new SportUploadingCache();
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.paramString = null;
        } else {
          _item.paramString = _cursor.getString(_cursorIndexOfParamString);
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.bodyString = null;
        } else {
          _item.bodyString = _cursor.getString(_cursorIndexOfBodyString);
        }
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _item.retryCount = null;
        } else {
          _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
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
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SportUploadingCache> queryUploadFailedCache() {
    final String _sql = "SELECT * FROM SportUploadingUnit WHERE stateCode != 1 AND stateCode != 2 ORDER BY timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParamString = CursorUtil.getColumnIndexOrThrow(_cursor, "paramString");
      final int _cursorIndexOfBodyString = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyString");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final List<SportUploadingCache> _result = new ArrayList<SportUploadingCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SportUploadingCache _item;
        _item = new SportUploadingCache();
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.paramString = null;
        } else {
          _item.paramString = _cursor.getString(_cursorIndexOfParamString);
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.bodyString = null;
        } else {
          _item.bodyString = _cursor.getString(_cursorIndexOfBodyString);
        }
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _item.retryCount = null;
        } else {
          _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.stateCode = _cursor.getInt(_cursorIndexOfStateCode);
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
      while(_cursor.moveToNext()) {
        final FileUploadingCache _item;
        _item = new FileUploadingCache();
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfParamString)) {
          _item.paramString = null;
        } else {
          _item.paramString = _cursor.getString(_cursorIndexOfParamString);
        }
        if (_cursor.isNull(_cursorIndexOfBodyString)) {
          _item.bodyString = null;
        } else {
          _item.bodyString = _cursor.getString(_cursorIndexOfBodyString);
        }
        _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
