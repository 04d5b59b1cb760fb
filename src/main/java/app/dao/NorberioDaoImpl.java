/*
 * Persists Norberio records in a single SQLite table through Room, flattening each object into 29
 * columns, the last seven of which hold the nested ExtractData. The constructor prepares three
 * reusable write statements: a replacing insert, a delete matched on id and a delete of every row.
 * The write methods run these so that a failure undoes the whole call. Reads run SELECT * and
 * rebuild each row into a new Norberio, setting ExtractData to null only when all seven of its
 * columns are NULL, which is exactly how a null ExtractData is written. The two blocking reads
 * borrow a pooled query and hand it back before returning, while the two LiveData reads keep
 * theirs for the life of the LiveData and run it again after changes to the table.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the Norberio table. Writes run inside a transaction each, reads map every column
 * by name back onto Norberio, and the LiveData variants re-query whenever the table changes.
 */
@SuppressWarnings(value={"unchecked", "deprecation"})
public final class NorberioDaoImpl implements INorberioDao {
  // The one database that every other field is built on: it opens and ends the transactions,
  // compiles the statements behind the three write holders, and supplies the invalidation tracker
  // that the LiveData reads subscribe to.
  public final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement that both insert methods go through; its bind()
  // fills the 29 placeholders from one Norberio before each execution.
  public final EntityInsertionAdapter<Norberio> __insertionAdapterOfNorberio;

  // Used here only for the delete by id; the other fields of the entity passed in play no part in
  // which row is removed.
  public final EntityDeletionOrUpdateAdapter<Norberio> __deletionAdapterOfNorberio;

  // Backs clear(); as a shared statement it is borrowed with acquire() and must be given back with
  // release() after each use.
  public final SharedSQLiteStatement __preparedStmtOfClear;

  // Only creates the three statement holders and ties them to __db; no statement is executed here,
  // so constructing the DAO does not touch the table.
  public NorberioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass pairing the SQL text with its bind step; the column order in
    // createQuery() and the placeholder numbers in bind() are tied to each other by position
    // alone.
    this.__insertionAdapterOfNorberio = new EntityInsertionAdapter<Norberio>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key clash into an overwrite: when the new row collides with a stored
        // row on a primary key or unique constraint, SQLite removes the stored row and inserts the
        // new one, so storing a Norberio whose key already exists replaces all 29 columns instead
        // of throwing. A column inserted into the middle of this list shifts every later
        // placeholder number in bind().
        return "INSERT OR REPLACE INTO `Norberio` (`id`,`name`,`realName`,`relateUserId`,`norberioType`,`age`,`height`,`weight`,`organizationId`,`organizationDomainId`,`organizationName`,`organizationDomainName`,`birthDate`,`avatar`,`gender`,`studentNumber`,`citizenId`,`schoolRollId`,`openId`,`graduation`,`operatingState`,`level`,`regionCode`,`relegationCityCode`,`provinceCode`,`year`,`gradeNumber`,`parentCount`,`classNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Norberio value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getRealName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRealName());
        }
        if (value.getRelateUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRelateUserId());
        }
        if (value.getNorberioType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNorberioType());
        }
        // age, gender, operatingState and level go in as INTEGER through bindLong, and height and
        // weight as REAL through bindDouble; positions 6 to 8 sit between String columns, so their
        // numbers must match the column list exactly.
        stmt.bindLong(6, value.getAge());
        stmt.bindDouble(7, value.getHeight());
        stmt.bindDouble(8, value.getWeight());
        if (value.getOrganizationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrganizationId());
        }
        if (value.getOrganizationDomainId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrganizationDomainId());
        }
        if (value.getOrganizationName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrganizationName());
        }
        if (value.getOrganizationDomainName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganizationDomainName());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBirthDate());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAvatar());
        }
        stmt.bindLong(15, value.getGender());
        if (value.getStudentNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStudentNumber());
        }
        if (value.getCitizenId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCitizenId());
        }
        if (value.getSchoolRollId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSchoolRollId());
        }
        if (value.getOpenId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOpenId());
        }
        final int _tmp;
        // SQLite has no boolean column type, so graduation is stored as the integer 1 for true and
        // 0 for false; the reads turn it back with a non-zero test.
        _tmp = value.getGraduation() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        stmt.bindLong(21, value.getOperatingState());
        stmt.bindLong(22, value.getLevel());
        // The nested object is read into a local once, and its presence decides whether columns 23
        // to 29 get real values or NULL.
        final Norberio.ExtractData _tmpExtractData = value.getExtractData();
        // With ExtractData present, its three String codes can still be NULL one by one, but year,
        // gradeNumber, parentCount and classNumber always get a number. Any row written from a
        // non-null ExtractData therefore has at least four non-NULL columns among the seven and
        // reads back as a non-null ExtractData.
        if (_tmpExtractData != null) {
          if (_tmpExtractData.getRegionCode() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpExtractData.getRegionCode());
          }
          if (_tmpExtractData.getRelegationCityCode() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpExtractData.getRelegationCityCode());
          }
          if (_tmpExtractData.getProvinceCode() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpExtractData.getProvinceCode());
          }
          stmt.bindLong(26, _tmpExtractData.getYear());
          stmt.bindLong(27, _tmpExtractData.getGradeNumber());
          stmt.bindLong(28, _tmpExtractData.getParentCount());
          stmt.bindLong(29, _tmpExtractData.getClassNumber());
        } else {
          // A null ExtractData is written as seven NULL columns, the exact pattern the reads treat
          // as absent, so null comes back as null. An ExtractData whose codes are null and whose
          // numbers are all 0 is different: it stores 0s, and the read returns an ExtractData
          // holding null codes and zeros.
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }
    };
    this.__deletionAdapterOfNorberio = new EntityDeletionOrUpdateAdapter<Norberio>(__db) {
      @Override
      public String createQuery() {
        // Matching is on id alone. If the Norberio passed in has a null id, NULL is bound, and
        // `id` = NULL is never true in SQL, so nothing is deleted, not even a row stored with a
        // NULL id.
        return "DELETE FROM `Norberio` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Norberio value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed while the table and its columns stay, so later
        // inserts need no setup.
        final String _query = "DELETE FROM Norberio";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Norberio norberio) {
    // The check comes first, so a call made inside a suspending transaction fails before a
    // transaction is begun here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNorberio.insert(norberio);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path and commits only if setTransactionSuccessful was
      // reached; when the insert throws, the transaction is rolled back and the exception then
      // reaches the caller.
      __db.endTransaction();
    }
  }

  // The whole list goes in under one transaction, so it is all or nothing: if the third of five
  // rows fails, the first two are rolled back as well. An empty list begins and commits a
  // transaction that writes nothing.
  @Override
  public void insert(final List<Norberio> norberio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its one statement once per element, in list order. Because of OR REPLACE,
      // two elements sharing a key leave only the later one stored, so a list of A with id "x"
      // followed by B with id "x" ends with B in the table.
      __insertionAdapterOfNorberio.insert(norberio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Norberio norberio) {
    __db.assertNotSuspendingTransaction();
    // Same wrapping as insert: a failure inside handle() rolls back and propagates, leaving the
    // table as it was.
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle() is discarded, so deleting an norberio that is not
      // stored is not an error.
      __deletionAdapterOfNorberio.handle(norberio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction opens; it is the holder's one
    // compiled DELETE, reused by each clear() call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The row count returned is dropped, so clearing an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release() sits in the same finally, after endTransaction, so the borrowed statement goes
      // back to its holder on every path, including a failed delete.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Blocking read of the whole table on the caller's thread. With no ORDER BY, the list follows
  // whatever order SQLite returns, and an empty table gives an empty list rather than null.
  @Override
  public List<Norberio> getAllExercisers() {
    final String _sql = "SELECT * FROM Norberio";
    // acquire() takes a query object from Room's shared pool, the 0 being the number of bind
    // arguments; the finally block hands it back with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy held in memory, and null passes no
    // cancellation signal. The cursor must therefore stay open through the whole mapping loop,
    // which is why it is closed only in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once per query, not once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing, so a table
      // lacking any of these 29 columns fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfRelateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateUserId");
      final int _cursorIndexOfNorberioType = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioType");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfOrganizationDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationDomainId");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfOrganizationDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationDomainName");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfStudentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNumber");
      final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
      final int _cursorIndexOfSchoolRollId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolRollId");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfGraduation = CursorUtil.getColumnIndexOrThrow(_cursor, "graduation");
      final int _cursorIndexOfOperatingState = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingState");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRelegationCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relegationCityCode");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceCode");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfGradeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeNumber");
      final int _cursorIndexOfParentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCount");
      final int _cursorIndexOfClassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "classNumber");
      // getCount() sizes the list to the row count, so it never has to grow while rows are added.
      final List<Norberio> _result = new ArrayList<Norberio>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; on an empty
      // result the body never runs.
      while(_cursor.moveToNext()) {
        final Norberio _item;
        final Norberio.ExtractData _tmpExtractData;
        // ExtractData is rebuilt only when at least one of its seven columns is non-NULL. For
        // example, regionCode NULL with year 3 gives an ExtractData with a null regionCode and
        // year 3, whereas all seven NULL leaves ExtractData null, matching what bind() writes for
        // a null one.
        if (_cursor.isNull(_cursorIndexOfRegionCode) && _cursor.isNull(_cursorIndexOfRelegationCityCode) && _cursor.isNull(_cursorIndexOfProvinceCode) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfGradeNumber) && _cursor.isNull(_cursorIndexOfParentCount) && _cursor.isNull(_cursorIndexOfClassNumber)) {
          _tmpExtractData = null;
        } else {
          _tmpExtractData = new Norberio.ExtractData();
          final String _tmpRegionCode;
          if (_cursor.isNull(_cursorIndexOfRegionCode)) {
            _tmpRegionCode = null;
          } else {
            _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
          }
          _tmpExtractData.setRegionCode(_tmpRegionCode);
          final String _tmpRelegationCityCode;
          if (_cursor.isNull(_cursorIndexOfRelegationCityCode)) {
            _tmpRelegationCityCode = null;
          } else {
            _tmpRelegationCityCode = _cursor.getString(_cursorIndexOfRelegationCityCode);
          }
          _tmpExtractData.setRelegationCityCode(_tmpRelegationCityCode);
          final String _tmpProvinceCode;
          if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
            _tmpProvinceCode = null;
          } else {
            _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
          }
          _tmpExtractData.setProvinceCode(_tmpProvinceCode);
          final int _tmpYear;
          // Inside this branch only the combined test above guards the reads, so each counter is
          // taken from its column with getInt even if that one column on its own is NULL.
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
          _tmpExtractData.setYear(_tmpYear);
          final int _tmpGradeNumber;
          _tmpGradeNumber = _cursor.getInt(_cursorIndexOfGradeNumber);
          _tmpExtractData.setGradeNumber(_tmpGradeNumber);
          final int _tmpParentCount;
          _tmpParentCount = _cursor.getInt(_cursorIndexOfParentCount);
          _tmpExtractData.setParentCount(_tmpParentCount);
          final int _tmpClassNumber;
          _tmpClassNumber = _cursor.getInt(_cursorIndexOfClassNumber);
          _tmpExtractData.setClassNumber(_tmpClassNumber);
        }
        // The Norberio is built empty and filled through setters. A NULL String column becomes a
        // null field, while numeric columns are read with getInt or getDouble and no NULL check.
        _item = new Norberio();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpRealName;
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _tmpRealName = null;
        } else {
          _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        }
        _item.setRealName(_tmpRealName);
        final String _tmpRelateUserId;
        if (_cursor.isNull(_cursorIndexOfRelateUserId)) {
          _tmpRelateUserId = null;
        } else {
          _tmpRelateUserId = _cursor.getString(_cursorIndexOfRelateUserId);
        }
        _item.setRelateUserId(_tmpRelateUserId);
        final String _tmpNorberioType;
        if (_cursor.isNull(_cursorIndexOfNorberioType)) {
          _tmpNorberioType = null;
        } else {
          _tmpNorberioType = _cursor.getString(_cursorIndexOfNorberioType);
        }
        _item.setNorberioType(_tmpNorberioType);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final double _tmpWeight;
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _item.setOrganizationId(_tmpOrganizationId);
        final String _tmpOrganizationDomainId;
        if (_cursor.isNull(_cursorIndexOfOrganizationDomainId)) {
          _tmpOrganizationDomainId = null;
        } else {
          _tmpOrganizationDomainId = _cursor.getString(_cursorIndexOfOrganizationDomainId);
        }
        _item.setOrganizationDomainId(_tmpOrganizationDomainId);
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        _item.setOrganizationName(_tmpOrganizationName);
        final String _tmpOrganizationDomainName;
        if (_cursor.isNull(_cursorIndexOfOrganizationDomainName)) {
          _tmpOrganizationDomainName = null;
        } else {
          _tmpOrganizationDomainName = _cursor.getString(_cursorIndexOfOrganizationDomainName);
        }
        _item.setOrganizationDomainName(_tmpOrganizationDomainName);
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        _item.setBirthDate(_tmpBirthDate);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpStudentNumber;
        if (_cursor.isNull(_cursorIndexOfStudentNumber)) {
          _tmpStudentNumber = null;
        } else {
          _tmpStudentNumber = _cursor.getString(_cursorIndexOfStudentNumber);
        }
        _item.setStudentNumber(_tmpStudentNumber);
        final String _tmpCitizenId;
        if (_cursor.isNull(_cursorIndexOfCitizenId)) {
          _tmpCitizenId = null;
        } else {
          _tmpCitizenId = _cursor.getString(_cursorIndexOfCitizenId);
        }
        _item.setCitizenId(_tmpCitizenId);
        final String _tmpSchoolRollId;
        if (_cursor.isNull(_cursorIndexOfSchoolRollId)) {
          _tmpSchoolRollId = null;
        } else {
          _tmpSchoolRollId = _cursor.getString(_cursorIndexOfSchoolRollId);
        }
        _item.setSchoolRollId(_tmpSchoolRollId);
        final String _tmpOpenId;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpenId = null;
        } else {
          _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        }
        _item.setOpenId(_tmpOpenId);
        final boolean _tmpGraduation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGraduation);
        // Any non-zero integer reads as true, so 1 and, say, 5 both give graduation true, and only
        // 0 gives false.
        _tmpGraduation = _tmp != 0;
        _item.setGraduation(_tmpGraduation);
        final int _tmpOperatingState;
        _tmpOperatingState = _cursor.getInt(_cursorIndexOfOperatingState);
        _item.setOperatingState(_tmpOperatingState);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        // ExtractData is attached last; it had to be built before the Norberio because the
        // all-NULL test decides between null and a new object.
        _item.setExtractData(_tmpExtractData);
        _result.add(_item);
      }
      // A new ArrayList is built on every call, so the caller may change it freely without
      // affecting the table or other callers.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Nothing is queried during this call. The query first runs when the returned LiveData gets an
  // active observer, and again after changes to the Norberio table, each time producing a new
  // list.
  @Override
  public LiveData<List<Norberio>> getAllExercisersWithLivedata() {
    final String _sql = "SELECT * FROM Norberio";
    // This one pooled query is reused by every run of call() below, so it is not released after
    // each run but only in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs call() whenever the Norberio table is reported changed. Inserts,
    // deletes and clear() here all trigger a fresh full list. The false flag means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Norberio"}, false, new Callable<List<Norberio>>() {
      @Override
      public List<Norberio> call() throws Exception {
        // Unlike the blocking reads, there is no assertNotSuspendingTransaction here, since call()
        // is invoked by the LiveData rather than by whoever called getAllExercisersWithLivedata().
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups are repeated on every run, so a column missing from the table fails
          // each run rather than the call that created the LiveData.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfRelateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateUserId");
          final int _cursorIndexOfNorberioType = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioType");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfOrganizationDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationDomainId");
          final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
          final int _cursorIndexOfOrganizationDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationDomainName");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfStudentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNumber");
          final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
          final int _cursorIndexOfSchoolRollId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolRollId");
          final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
          final int _cursorIndexOfGraduation = CursorUtil.getColumnIndexOrThrow(_cursor, "graduation");
          final int _cursorIndexOfOperatingState = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingState");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
          final int _cursorIndexOfRelegationCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relegationCityCode");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceCode");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfGradeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeNumber");
          final int _cursorIndexOfParentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCount");
          final int _cursorIndexOfClassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "classNumber");
          // Each run builds a new list, so an observer is never handed a list that a later run
          // changes under it.
          final List<Norberio> _result = new ArrayList<Norberio>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Norberio _item;
            final Norberio.ExtractData _tmpExtractData;
            // Same rule as the blocking read: seven NULL columns mean no ExtractData, and anything
            // else means a new one.
            if (_cursor.isNull(_cursorIndexOfRegionCode) && _cursor.isNull(_cursorIndexOfRelegationCityCode) && _cursor.isNull(_cursorIndexOfProvinceCode) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfGradeNumber) && _cursor.isNull(_cursorIndexOfParentCount) && _cursor.isNull(_cursorIndexOfClassNumber)) {
              _tmpExtractData = null;
            } else {
              _tmpExtractData = new Norberio.ExtractData();
              final String _tmpRegionCode;
              if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                _tmpRegionCode = null;
              } else {
                _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
              }
              _tmpExtractData.setRegionCode(_tmpRegionCode);
              final String _tmpRelegationCityCode;
              if (_cursor.isNull(_cursorIndexOfRelegationCityCode)) {
                _tmpRelegationCityCode = null;
              } else {
                _tmpRelegationCityCode = _cursor.getString(_cursorIndexOfRelegationCityCode);
              }
              _tmpExtractData.setRelegationCityCode(_tmpRelegationCityCode);
              final String _tmpProvinceCode;
              if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
                _tmpProvinceCode = null;
              } else {
                _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
              }
              _tmpExtractData.setProvinceCode(_tmpProvinceCode);
              final int _tmpYear;
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
              _tmpExtractData.setYear(_tmpYear);
              final int _tmpGradeNumber;
              _tmpGradeNumber = _cursor.getInt(_cursorIndexOfGradeNumber);
              _tmpExtractData.setGradeNumber(_tmpGradeNumber);
              final int _tmpParentCount;
              _tmpParentCount = _cursor.getInt(_cursorIndexOfParentCount);
              _tmpExtractData.setParentCount(_tmpParentCount);
              final int _tmpClassNumber;
              _tmpClassNumber = _cursor.getInt(_cursorIndexOfClassNumber);
              _tmpExtractData.setClassNumber(_tmpClassNumber);
            }
            _item = new Norberio();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpRealName;
            if (_cursor.isNull(_cursorIndexOfRealName)) {
              _tmpRealName = null;
            } else {
              _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
            }
            _item.setRealName(_tmpRealName);
            final String _tmpRelateUserId;
            if (_cursor.isNull(_cursorIndexOfRelateUserId)) {
              _tmpRelateUserId = null;
            } else {
              _tmpRelateUserId = _cursor.getString(_cursorIndexOfRelateUserId);
            }
            _item.setRelateUserId(_tmpRelateUserId);
            final String _tmpNorberioType;
            if (_cursor.isNull(_cursorIndexOfNorberioType)) {
              _tmpNorberioType = null;
            } else {
              _tmpNorberioType = _cursor.getString(_cursorIndexOfNorberioType);
            }
            _item.setNorberioType(_tmpNorberioType);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
            final double _tmpHeight;
            _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final double _tmpWeight;
            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            _item.setOrganizationId(_tmpOrganizationId);
            final String _tmpOrganizationDomainId;
            if (_cursor.isNull(_cursorIndexOfOrganizationDomainId)) {
              _tmpOrganizationDomainId = null;
            } else {
              _tmpOrganizationDomainId = _cursor.getString(_cursorIndexOfOrganizationDomainId);
            }
            _item.setOrganizationDomainId(_tmpOrganizationDomainId);
            final String _tmpOrganizationName;
            if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
              _tmpOrganizationName = null;
            } else {
              _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
            }
            _item.setOrganizationName(_tmpOrganizationName);
            final String _tmpOrganizationDomainName;
            if (_cursor.isNull(_cursorIndexOfOrganizationDomainName)) {
              _tmpOrganizationDomainName = null;
            } else {
              _tmpOrganizationDomainName = _cursor.getString(_cursorIndexOfOrganizationDomainName);
            }
            _item.setOrganizationDomainName(_tmpOrganizationDomainName);
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            _item.setBirthDate(_tmpBirthDate);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            _item.setGender(_tmpGender);
            final String _tmpStudentNumber;
            if (_cursor.isNull(_cursorIndexOfStudentNumber)) {
              _tmpStudentNumber = null;
            } else {
              _tmpStudentNumber = _cursor.getString(_cursorIndexOfStudentNumber);
            }
            _item.setStudentNumber(_tmpStudentNumber);
            final String _tmpCitizenId;
            if (_cursor.isNull(_cursorIndexOfCitizenId)) {
              _tmpCitizenId = null;
            } else {
              _tmpCitizenId = _cursor.getString(_cursorIndexOfCitizenId);
            }
            _item.setCitizenId(_tmpCitizenId);
            final String _tmpSchoolRollId;
            if (_cursor.isNull(_cursorIndexOfSchoolRollId)) {
              _tmpSchoolRollId = null;
            } else {
              _tmpSchoolRollId = _cursor.getString(_cursorIndexOfSchoolRollId);
            }
            _item.setSchoolRollId(_tmpSchoolRollId);
            final String _tmpOpenId;
            if (_cursor.isNull(_cursorIndexOfOpenId)) {
              _tmpOpenId = null;
            } else {
              _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
            }
            _item.setOpenId(_tmpOpenId);
            final boolean _tmpGraduation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGraduation);
            _tmpGraduation = _tmp != 0;
            _item.setGraduation(_tmpGraduation);
            final int _tmpOperatingState;
            _tmpOperatingState = _cursor.getInt(_cursorIndexOfOperatingState);
            _item.setOperatingState(_tmpOperatingState);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            _item.setExtractData(_tmpExtractData);
            _result.add(_item);
          }
          // The list becomes the LiveData's next value; an empty table yields an empty list, so
          // observers see an empty list rather than null.
          return _result;
        } finally {
          // Only the cursor is closed; _statement stays acquired for the next run.
          _cursor.close();
        }
      }

      // finalize() runs when the garbage collector reclaims this Callable, which cannot happen
      // while the LiveData holding it is reachable, and Java does not promise when, or whether, it
      // runs. Only then does the pooled query go back to the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Watches one row by id: the value is that Norberio or null, and it is recomputed after any
  // change to the Norberio table, even a change to a different row.
  @Override
  public LiveData<Norberio> getNorberio(final String norberioId) {
    final String _sql = "SELECT * FROM Norberio WHERE id=?";
    // The 1 sizes the pooled query for one argument: the ? in the WHERE clause, bound at index 1
    // just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL is never true in SQL, so a null argument gives a LiveData
    // whose computed value is always null.
    if (norberioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, norberioId);
    }
    // The id is bound once, before the LiveData exists, so every re-query after a table change
    // looks up the same id. Observing another norberio needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Norberio"}, false, new Callable<Norberio>() {
      @Override
      public Norberio call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfRelateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateUserId");
          final int _cursorIndexOfNorberioType = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioType");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfOrganizationDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationDomainId");
          final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
          final int _cursorIndexOfOrganizationDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationDomainName");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfStudentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNumber");
          final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
          final int _cursorIndexOfSchoolRollId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolRollId");
          final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
          final int _cursorIndexOfGraduation = CursorUtil.getColumnIndexOrThrow(_cursor, "graduation");
          final int _cursorIndexOfOperatingState = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingState");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
          final int _cursorIndexOfRelegationCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relegationCityCode");
          final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceCode");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfGradeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeNumber");
          final int _cursorIndexOfParentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCount");
          final int _cursorIndexOfClassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "classNumber");
          // _result is final and assigned on both branches of the if below, so every run yields
          // either a fully set Norberio or null.
          final Norberio _result;
          // moveToFirst reads only the first matching row; later rows with the same id, if any,
          // are ignored, and no match sends control to the else branch.
          if(_cursor.moveToFirst()) {
            final Norberio.ExtractData _tmpExtractData;
            if (_cursor.isNull(_cursorIndexOfRegionCode) && _cursor.isNull(_cursorIndexOfRelegationCityCode) && _cursor.isNull(_cursorIndexOfProvinceCode) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfGradeNumber) && _cursor.isNull(_cursorIndexOfParentCount) && _cursor.isNull(_cursorIndexOfClassNumber)) {
              _tmpExtractData = null;
            } else {
              _tmpExtractData = new Norberio.ExtractData();
              final String _tmpRegionCode;
              if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                _tmpRegionCode = null;
              } else {
                _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
              }
              _tmpExtractData.setRegionCode(_tmpRegionCode);
              final String _tmpRelegationCityCode;
              if (_cursor.isNull(_cursorIndexOfRelegationCityCode)) {
                _tmpRelegationCityCode = null;
              } else {
                _tmpRelegationCityCode = _cursor.getString(_cursorIndexOfRelegationCityCode);
              }
              _tmpExtractData.setRelegationCityCode(_tmpRelegationCityCode);
              final String _tmpProvinceCode;
              if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
                _tmpProvinceCode = null;
              } else {
                _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
              }
              _tmpExtractData.setProvinceCode(_tmpProvinceCode);
              final int _tmpYear;
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
              _tmpExtractData.setYear(_tmpYear);
              final int _tmpGradeNumber;
              _tmpGradeNumber = _cursor.getInt(_cursorIndexOfGradeNumber);
              _tmpExtractData.setGradeNumber(_tmpGradeNumber);
              final int _tmpParentCount;
              _tmpParentCount = _cursor.getInt(_cursorIndexOfParentCount);
              _tmpExtractData.setParentCount(_tmpParentCount);
              final int _tmpClassNumber;
              _tmpClassNumber = _cursor.getInt(_cursorIndexOfClassNumber);
              _tmpExtractData.setClassNumber(_tmpClassNumber);
            }
            // The Norberio and its ExtractData are created only after a row is known to exist, so
            // a missing row allocates neither.
            _result = new Norberio();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpRealName;
            if (_cursor.isNull(_cursorIndexOfRealName)) {
              _tmpRealName = null;
            } else {
              _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
            }
            _result.setRealName(_tmpRealName);
            final String _tmpRelateUserId;
            if (_cursor.isNull(_cursorIndexOfRelateUserId)) {
              _tmpRelateUserId = null;
            } else {
              _tmpRelateUserId = _cursor.getString(_cursorIndexOfRelateUserId);
            }
            _result.setRelateUserId(_tmpRelateUserId);
            final String _tmpNorberioType;
            if (_cursor.isNull(_cursorIndexOfNorberioType)) {
              _tmpNorberioType = null;
            } else {
              _tmpNorberioType = _cursor.getString(_cursorIndexOfNorberioType);
            }
            _result.setNorberioType(_tmpNorberioType);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            _result.setAge(_tmpAge);
            final double _tmpHeight;
            _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
            _result.setHeight(_tmpHeight);
            final double _tmpWeight;
            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            _result.setWeight(_tmpWeight);
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            _result.setOrganizationId(_tmpOrganizationId);
            final String _tmpOrganizationDomainId;
            if (_cursor.isNull(_cursorIndexOfOrganizationDomainId)) {
              _tmpOrganizationDomainId = null;
            } else {
              _tmpOrganizationDomainId = _cursor.getString(_cursorIndexOfOrganizationDomainId);
            }
            _result.setOrganizationDomainId(_tmpOrganizationDomainId);
            final String _tmpOrganizationName;
            if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
              _tmpOrganizationName = null;
            } else {
              _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
            }
            _result.setOrganizationName(_tmpOrganizationName);
            final String _tmpOrganizationDomainName;
            if (_cursor.isNull(_cursorIndexOfOrganizationDomainName)) {
              _tmpOrganizationDomainName = null;
            } else {
              _tmpOrganizationDomainName = _cursor.getString(_cursorIndexOfOrganizationDomainName);
            }
            _result.setOrganizationDomainName(_tmpOrganizationDomainName);
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            _result.setBirthDate(_tmpBirthDate);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.setAvatar(_tmpAvatar);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            _result.setGender(_tmpGender);
            final String _tmpStudentNumber;
            if (_cursor.isNull(_cursorIndexOfStudentNumber)) {
              _tmpStudentNumber = null;
            } else {
              _tmpStudentNumber = _cursor.getString(_cursorIndexOfStudentNumber);
            }
            _result.setStudentNumber(_tmpStudentNumber);
            final String _tmpCitizenId;
            if (_cursor.isNull(_cursorIndexOfCitizenId)) {
              _tmpCitizenId = null;
            } else {
              _tmpCitizenId = _cursor.getString(_cursorIndexOfCitizenId);
            }
            _result.setCitizenId(_tmpCitizenId);
            final String _tmpSchoolRollId;
            if (_cursor.isNull(_cursorIndexOfSchoolRollId)) {
              _tmpSchoolRollId = null;
            } else {
              _tmpSchoolRollId = _cursor.getString(_cursorIndexOfSchoolRollId);
            }
            _result.setSchoolRollId(_tmpSchoolRollId);
            final String _tmpOpenId;
            if (_cursor.isNull(_cursorIndexOfOpenId)) {
              _tmpOpenId = null;
            } else {
              _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
            }
            _result.setOpenId(_tmpOpenId);
            final boolean _tmpGraduation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGraduation);
            _tmpGraduation = _tmp != 0;
            _result.setGraduation(_tmpGraduation);
            final int _tmpOperatingState;
            _tmpOperatingState = _cursor.getInt(_cursorIndexOfOperatingState);
            _result.setOperatingState(_tmpOperatingState);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            _result.setExtractData(_tmpExtractData);
          } else {
            // null is a normal value here: observers receive it while the id is absent and again
            // after the row is deleted, then a full Norberio once a row with that id is inserted.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement with its bound id is kept for later runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // As in the list variant, the pooled query, with its bound id, goes back to the pool only
        // when this Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Norberio getNorberioById(final String norberioId) {
    // This is the blocking counterpart of getNorberio(). It queries once and returns a plain
    // value, with no observation.
    final String _sql = "SELECT * FROM Norberio WHERE id=?";
    // Unlike getNorberio(), this pooled query is released in the finally below, right after its
    // single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which id=NULL never matches, so the method then returns null.
    if (norberioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, norberioId);
    }
    // Runs on the caller's thread and blocks until the row is read; the check stops the call from
    // being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each of the four reads maps columns on its own, so for a new field to round-trip, it has
      // to be read in all four and written in bind().
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfRelateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateUserId");
      final int _cursorIndexOfNorberioType = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioType");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfOrganizationDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationDomainId");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfOrganizationDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationDomainName");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfStudentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNumber");
      final int _cursorIndexOfCitizenId = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenId");
      final int _cursorIndexOfSchoolRollId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolRollId");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfGraduation = CursorUtil.getColumnIndexOrThrow(_cursor, "graduation");
      final int _cursorIndexOfOperatingState = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingState");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRelegationCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "relegationCityCode");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceCode");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfGradeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeNumber");
      final int _cursorIndexOfParentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCount");
      final int _cursorIndexOfClassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "classNumber");
      final Norberio _result;
      // An empty result gives null rather than an exception, so callers must check for a missing
      // id.
      if(_cursor.moveToFirst()) {
        final Norberio.ExtractData _tmpExtractData;
        if (_cursor.isNull(_cursorIndexOfRegionCode) && _cursor.isNull(_cursorIndexOfRelegationCityCode) && _cursor.isNull(_cursorIndexOfProvinceCode) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfGradeNumber) && _cursor.isNull(_cursorIndexOfParentCount) && _cursor.isNull(_cursorIndexOfClassNumber)) {
          _tmpExtractData = null;
        } else {
          _tmpExtractData = new Norberio.ExtractData();
          final String _tmpRegionCode;
          if (_cursor.isNull(_cursorIndexOfRegionCode)) {
            _tmpRegionCode = null;
          } else {
            _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
          }
          _tmpExtractData.setRegionCode(_tmpRegionCode);
          final String _tmpRelegationCityCode;
          if (_cursor.isNull(_cursorIndexOfRelegationCityCode)) {
            _tmpRelegationCityCode = null;
          } else {
            _tmpRelegationCityCode = _cursor.getString(_cursorIndexOfRelegationCityCode);
          }
          _tmpExtractData.setRelegationCityCode(_tmpRelegationCityCode);
          final String _tmpProvinceCode;
          if (_cursor.isNull(_cursorIndexOfProvinceCode)) {
            _tmpProvinceCode = null;
          } else {
            _tmpProvinceCode = _cursor.getString(_cursorIndexOfProvinceCode);
          }
          _tmpExtractData.setProvinceCode(_tmpProvinceCode);
          final int _tmpYear;
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
          _tmpExtractData.setYear(_tmpYear);
          final int _tmpGradeNumber;
          _tmpGradeNumber = _cursor.getInt(_cursorIndexOfGradeNumber);
          _tmpExtractData.setGradeNumber(_tmpGradeNumber);
          final int _tmpParentCount;
          _tmpParentCount = _cursor.getInt(_cursorIndexOfParentCount);
          _tmpExtractData.setParentCount(_tmpParentCount);
          final int _tmpClassNumber;
          _tmpClassNumber = _cursor.getInt(_cursorIndexOfClassNumber);
          _tmpExtractData.setClassNumber(_tmpClassNumber);
        }
        _result = new Norberio();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpRealName;
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _tmpRealName = null;
        } else {
          _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        }
        _result.setRealName(_tmpRealName);
        final String _tmpRelateUserId;
        if (_cursor.isNull(_cursorIndexOfRelateUserId)) {
          _tmpRelateUserId = null;
        } else {
          _tmpRelateUserId = _cursor.getString(_cursorIndexOfRelateUserId);
        }
        _result.setRelateUserId(_tmpRelateUserId);
        final String _tmpNorberioType;
        if (_cursor.isNull(_cursorIndexOfNorberioType)) {
          _tmpNorberioType = null;
        } else {
          _tmpNorberioType = _cursor.getString(_cursorIndexOfNorberioType);
        }
        _result.setNorberioType(_tmpNorberioType);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final double _tmpWeight;
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpOrganizationDomainId;
        if (_cursor.isNull(_cursorIndexOfOrganizationDomainId)) {
          _tmpOrganizationDomainId = null;
        } else {
          _tmpOrganizationDomainId = _cursor.getString(_cursorIndexOfOrganizationDomainId);
        }
        _result.setOrganizationDomainId(_tmpOrganizationDomainId);
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        _result.setOrganizationName(_tmpOrganizationName);
        final String _tmpOrganizationDomainName;
        if (_cursor.isNull(_cursorIndexOfOrganizationDomainName)) {
          _tmpOrganizationDomainName = null;
        } else {
          _tmpOrganizationDomainName = _cursor.getString(_cursorIndexOfOrganizationDomainName);
        }
        _result.setOrganizationDomainName(_tmpOrganizationDomainName);
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        _result.setBirthDate(_tmpBirthDate);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpStudentNumber;
        if (_cursor.isNull(_cursorIndexOfStudentNumber)) {
          _tmpStudentNumber = null;
        } else {
          _tmpStudentNumber = _cursor.getString(_cursorIndexOfStudentNumber);
        }
        _result.setStudentNumber(_tmpStudentNumber);
        final String _tmpCitizenId;
        if (_cursor.isNull(_cursorIndexOfCitizenId)) {
          _tmpCitizenId = null;
        } else {
          _tmpCitizenId = _cursor.getString(_cursorIndexOfCitizenId);
        }
        _result.setCitizenId(_tmpCitizenId);
        final String _tmpSchoolRollId;
        if (_cursor.isNull(_cursorIndexOfSchoolRollId)) {
          _tmpSchoolRollId = null;
        } else {
          _tmpSchoolRollId = _cursor.getString(_cursorIndexOfSchoolRollId);
        }
        _result.setSchoolRollId(_tmpSchoolRollId);
        final String _tmpOpenId;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpenId = null;
        } else {
          _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        }
        _result.setOpenId(_tmpOpenId);
        final boolean _tmpGraduation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGraduation);
        _tmpGraduation = _tmp != 0;
        _result.setGraduation(_tmpGraduation);
        final int _tmpOperatingState;
        _tmpOperatingState = _cursor.getInt(_cursorIndexOfOperatingState);
        _result.setOperatingState(_tmpOperatingState);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        _result.setExtractData(_tmpExtractData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool after the cursor closes, on every path, because this read
      // has no later runs to serve.
      _statement.release();
    }
  }

  // Returns an empty list: every field here is bound and read with the statement and cursor
  // methods above, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
