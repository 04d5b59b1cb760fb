/*
 * Opens the SQLite store for two upload queues, SportUploadingUnit and FileUploadingUnit. Both
 * tables have the same columns and are keyed by a unique timeStamp. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens schema version 5, then hands it
 * to the configuration's open-helper factory. createInvalidationTracker reports writes to both
 * tables to observers, and clearAllTables empties both in one transaction. getUploadCacheDao
 * builds one DAO on first use, and every later call returns that same instance.
 */
package com.welraria.train.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's concrete database for the upload cache tables, in the form Room generates for
 * UploadingDbWrapper.UploadingDB. Version 5 is the schema MIGRATION_4_5 ends at.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadingDbWrapper_UploadingDB_Impl extends UploadingDbWrapper.UploadingDB {
  // Volatile so that the unlocked first check in getUploadCacheDao sees a DAO fully built by
  // another thread.
  private volatile ISportUploadCacheDao _iSportUploadCacheDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 5 is compared with the file's version to decide whether to create,
    // migrate or open as is; the first hash passed after it must match the identity_hash stored
    // below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // timeStamp is the primary key, so two queued entries with the same timestamp cannot both
        // be stored in a table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SportUploadingUnit` (`timeStamp` INTEGER NOT NULL, `paramString` TEXT, `bodyString` TEXT, `retryCount` INTEGER, `versionCode` INTEGER NOT NULL, `stateCode` INTEGER NOT NULL, `errorMsg` TEXT, `norberioId` TEXT, PRIMARY KEY(`timeStamp`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SportUploadingUnit_timeStamp` ON `SportUploadingUnit` (`timeStamp`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileUploadingUnit` (`timeStamp` INTEGER NOT NULL, `paramString` TEXT, `bodyString` TEXT, `versionCode` INTEGER NOT NULL, `stateCode` INTEGER NOT NULL, `retryCount` INTEGER, `errorMsg` TEXT, `norberioId` TEXT, PRIMARY KEY(`timeStamp`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FileUploadingUnit_timeStamp` ON `FileUploadingUnit` (`timeStamp`)");
        // The master table holds one row, keyed 42, whose identity_hash is checked against the
        // helper's hash on open to detect a schema that differs from this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eecac671fe4645c5b9d6bc39150c82a9')");
      }

      // Runs when the schema is rebuilt instead of migrated; queued uploads in both tables are
      // lost, and each registered callback is told through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SportUploadingUnit`");
        _db.execSQL("DROP TABLE IF EXISTS `FileUploadingUnit`");
        // mCallbacks may be null when no callbacks were added to the builder, so every callback
        // loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker initialised before user callbacks run, so a
      // callback that queries or observes in onOpen finds them ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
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

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
      // in the file; the first table that differs fails the open, with both shapes in the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSportUploadingUnit = new HashMap<String, TableInfo.Column>(8);
        // The 1 marks timeStamp as the first, and only, primary-key column; every other column has
        // 0.
        _columnsSportUploadingUnit.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportUploadingUnit.put("paramString", new TableInfo.Column("paramString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportUploadingUnit.put("bodyString", new TableInfo.Column("bodyString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportUploadingUnit.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportUploadingUnit.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportUploadingUnit.put("stateCode", new TableInfo.Column("stateCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportUploadingUnit.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportUploadingUnit.put("norberioId", new TableInfo.Column("norberioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportUploadingUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportUploadingUnit = new HashSet<TableInfo.Index>(1);
        _indicesSportUploadingUnit.add(new TableInfo.Index("index_SportUploadingUnit_timeStamp", true, Arrays.asList("timeStamp"), Arrays.asList("ASC")));
        final TableInfo _infoSportUploadingUnit = new TableInfo("SportUploadingUnit", _columnsSportUploadingUnit, _foreignKeysSportUploadingUnit, _indicesSportUploadingUnit);
        final TableInfo _existingSportUploadingUnit = TableInfo.read(_db, "SportUploadingUnit");
        // A table missing from the file reads back with no columns, so it fails this comparison
        // too.
        if (!_infoSportUploadingUnit.equals(_existingSportUploadingUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "SportUploadingUnit(com.welraria.train.db.SportUploadingUnit).\n"
                  + " Expected:\n" + _infoSportUploadingUnit + "\n"
                  + " Found:\n" + _existingSportUploadingUnit);
        }
        // Columns are looked up by name in a map, so retryCount sitting in a different place in
        // FileUploadingUnit's CREATE statement does not affect the check.
        final HashMap<String, TableInfo.Column> _columnsFileUploadingUnit = new HashMap<String, TableInfo.Column>(8);
        _columnsFileUploadingUnit.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadingUnit.put("paramString", new TableInfo.Column("paramString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadingUnit.put("bodyString", new TableInfo.Column("bodyString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadingUnit.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadingUnit.put("stateCode", new TableInfo.Column("stateCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadingUnit.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadingUnit.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileUploadingUnit.put("norberioId", new TableInfo.Column("norberioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileUploadingUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileUploadingUnit = new HashSet<TableInfo.Index>(1);
        _indicesFileUploadingUnit.add(new TableInfo.Index("index_FileUploadingUnit_timeStamp", true, Arrays.asList("timeStamp"), Arrays.asList("ASC")));
        final TableInfo _infoFileUploadingUnit = new TableInfo("FileUploadingUnit", _columnsFileUploadingUnit, _foreignKeysFileUploadingUnit, _indicesFileUploadingUnit);
        final TableInfo _existingFileUploadingUnit = TableInfo.read(_db, "FileUploadingUnit");
        if (!_infoFileUploadingUnit.equals(_existingFileUploadingUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "FileUploadingUnit(com.welraria.train.db.FileUploadingUnit).\n"
                  + " Expected:\n" + _infoFileUploadingUnit + "\n"
                  + " Found:\n" + _existingFileUploadingUnit);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eecac671fe4645c5b9d6bc39150c82a9", "b2c4060aec14ec9fe962fefbc2e01432");
    // The file name comes from the configuration, and the callback above runs whenever the
    // factory's helper creates, upgrades or opens that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No shadow tables or views are mapped; observers are notified only for writes to the two named
  // tables.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SportUploadingUnit","FileUploadingUnit");
  }

  // Blocking work, so it asserts it is off the main thread before taking the writable database.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs commit together or not at all; an exception skips setTransactionSuccessful
      // and the finally block rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SportUploadingUnit`");
      _db.execSQL("DELETE FROM `FileUploadingUnit`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's required converters are the list that SportUploadCacheDaoImpl.emptyClassList
    // returns.
    _typeConvertersMap.put(ISportUploadCacheDao.class, sport.upload.dao.SportUploadCacheDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so version steps depend on migrations
    // added to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking: the common path returns without locking, and the synchronized block
  // ensures two threads never create two DAOs.
  @Override
  public ISportUploadCacheDao getUploadCacheDao() {
    if (_iSportUploadCacheDao != null) {
      return _iSportUploadCacheDao;
    } else {
      synchronized(this) {
        if(_iSportUploadCacheDao == null) {
          _iSportUploadCacheDao = new sport.upload.dao.SportUploadCacheDaoImpl(this);
        }
        return _iSportUploadCacheDao;
      }
    }
  }
}
