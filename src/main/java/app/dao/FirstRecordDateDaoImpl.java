/*
 * Stores and reads per-id first-date records in Room's FirstRecordDate table. The constructor
 * builds an insert adapter and a shared delete statement once for the given database. Insert and
 * clear reuse these inside their own transactions, while the lookup compiles a pooled query on
 * every call. Each method first checks that it is not running inside a suspending transaction.
 * Every statement or cursor a method takes is handed back in a finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welraria.data.bean.FirstRecordDate;
import com.welraria.data.db.IFirstRecordDateDao;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FirstRecordDateDaoImpl implements IFirstRecordDateDao {
    public final RoomDatabase __db;

    // Built once per DAO. INSERT OR REPLACE means that an insert whose row conflicts with a stored
    // one on a unique key overwrites that row instead of failing.
    public final EntityInsertionAdapter<FirstRecordDate> __insertionAdapterOfFirstRecordDate;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public FirstRecordDateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFirstRecordDate = new EntityInsertionAdapter<FirstRecordDate>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FirstRecordDate` (`norberioId`,`firstDate`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FirstRecordDate value) {
                // A null id is bound as SQL NULL rather than passed to bindString. firstDate is a
                // primitive long, so it needs no null check.
                if (value.getNorberioId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getNorberioId());
                }
                stmt.bindLong(2, value.getFirstDate());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row, not only one norberio's.
                final String _query = "DELETE FROM FirstRecordDate";
                return _query;
            }
        };
    }

    @Override
    public void insert(FirstRecordDate date) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds the record and executes its statement. If this throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the work back.
            __insertionAdapterOfFirstRecordDate.insert(date);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so it
        // goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public FirstRecordDate getNorberioById(String id) {
        final String _sql = "SELECT * FROM FirstRecordDate WHERE norberioId=?";
        // This is a pooled query with one placeholder. It is released in the finally block below,
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL makes the WHERE clause compare against NULL, which in SQL matches no row,
        // so a null id always yields a null result.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name, and a missing column throws instead of
            // reading a wrong index.
            final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
            final int _cursorIndexOfFirstDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDate");
            final FirstRecordDate _result;
            // Only the first matching row is read: two rows with id "a" still give one record, and
            // no rows give null.
            if (_cursor.moveToFirst()) {
                final String _tmpNorberioId;
                if (_cursor.isNull(_cursorIndexOfNorberioId)) {
                    _tmpNorberioId = null;
                } else {
                    _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
                }
                final long _tmpFirstDate;
                _tmpFirstDate = _cursor.getLong(_cursorIndexOfFirstDate);
                _result = new FirstRecordDate(_tmpNorberioId, _tmpFirstDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because both columns map directly to string and long bindings with no type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
