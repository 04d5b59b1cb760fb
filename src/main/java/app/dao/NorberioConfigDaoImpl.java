/*
 * Persists configuration rows in Room's NorberioConfig table, keyed by norberio id and holding one
 * warm-up-and-stretch flag. The constructor prepares an insert adapter, an entity update adapter
 * and a shared single-column update statement. The write methods run these inside a transaction
 * and roll back if execution throws. Reads compile a pooled query on each call and map the row
 * back, either to a whole NorberioConfig or to the bare flag. Every write stores the flag as 1 or
 * 0, and every read treats any nonzero integer as true.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welraria.data.bean.NorberioConfig;
import com.welraria.data.db.INorberioConfigDao;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NorberioConfigDaoImpl implements INorberioConfigDao {
    public final RoomDatabase __db;

    // INSERT OR REPLACE means that inserting a config whose row conflicts with a stored one on a
    // unique key overwrites it instead of failing.
    public final EntityInsertionAdapter<NorberioConfig> __insertionAdapterOfNorberioConfig;

    public final EntityDeletionOrUpdateAdapter<NorberioConfig> __updateAdapterOfNorberioConfig;

    public final SharedSQLiteStatement __preparedStmtOfUpdate;

    public NorberioConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNorberioConfig = new EntityInsertionAdapter<NorberioConfig>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NorberioConfig` (`norberioId`,`hasWarmUpAndStretch`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NorberioConfig value) {
                if (value.getNorberioId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getNorberioId());
                }
                final int _tmp;
                _tmp = value.isHasWarmUpAndStretch() ? 1 : 0;
                stmt.bindLong(2, _tmp);
            }
        };
        // Binds the id twice: position 1 sets it and position 3 selects the row, so the id stays
        // the same and only the flag changes. A config whose id matches no row updates nothing.
        this.__updateAdapterOfNorberioConfig = new EntityDeletionOrUpdateAdapter<NorberioConfig>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `NorberioConfig` SET `norberioId` = ?,`hasWarmUpAndStretch` = ? WHERE `norberioId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NorberioConfig value) {
                if (value.getNorberioId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getNorberioId());
                }
                final int _tmp;
                _tmp = value.isHasWarmUpAndStretch() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.getNorberioId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNorberioId());
                }
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes only the flag column for one id, so no whole entity is needed.
                final String _query = "UPDATE NorberioConfig SET hasWarmUpAndStretch = ? WHERE norberioId=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(NorberioConfig config) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNorberioConfig.insert(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(NorberioConfig config) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is discarded here, so the caller is
            // not told about a missing row.
            __updateAdapterOfNorberioConfig.handle(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(String norberioId, boolean hasWarmUpAndStretch) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp =
                hasWarmUpAndStretch ? 1 : 0;
        // Placeholders are bound in query order, the flag at 1 and the id at 2. For example,
        // update("x", true) runs SET hasWarmUpAndStretch = 1 WHERE norberioId = 'x'.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id binds NULL, and norberioId=NULL matches no row, so nothing changes.
        if (norberioId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, norberioId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the shared statement returns for reuse even if the
            // update throws.
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public NorberioConfig getNorberioConfigById(String id) {
        final String _sql = "SELECT * FROM NorberioConfig WHERE norberioId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
            final int _cursorIndexOfHasWarmUpAndStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWarmUpAndStretch");
            final NorberioConfig _result;
            if (_cursor.moveToFirst()) {
                // The entity is built empty and filled through setters, whereas FirstRecordDate
                // rows are built through a constructor.
                _result = new NorberioConfig();
                final String _tmpNorberioId;
                if (_cursor.isNull(_cursorIndexOfNorberioId)) {
                    _tmpNorberioId = null;
                } else {
                    _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
                }
                _result.setNorberioId(_tmpNorberioId);
                final boolean _tmpHasWarmUpAndStretch;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasWarmUpAndStretch);
                // Any nonzero value reads as true, so a stored 2 would also give true.
                _tmpHasWarmUpAndStretch = _tmp != 0;
                _result.setHasWarmUpAndStretch(_tmpHasWarmUpAndStretch);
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
    public boolean hasWarmUpAndStretch(String id) {
        final String _sql = "SELECT hasWarmUpAndStretch FROM NorberioConfig WHERE norberioId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // No matching row yields false, the same as a stored 0, so a missing config cannot be
            // told apart from a disabled flag. A null id also ends here.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Index 0 is valid because the query selects only the one column.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed because the boolean is turned into 1 or 0 inline.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
