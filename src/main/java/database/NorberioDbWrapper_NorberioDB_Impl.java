/*
 * Builds and checks the SQLite schema behind NorberioDbWrapper.NorberioDB and hands out its three
 * DAOs. createOpenHelper wires a RoomOpenHelper delegate that creates tables on a fresh file,
 * drops them on a destructive migration, turns on foreign keys and starts change tracking on each
 * open, and compares the live schema with the expected one. The DAO getters build each
 * implementation lazily against this database and reuse it afterwards. clearAllTables empties all
 * three tables in one transaction. NorberioConfig rows follow their Norberio row by cascade, while
 * FirstRecordDate rows are independent of it.
 */
package database;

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

import com.welraria.data.db.IFirstRecordDateDao;
import com.welraria.data.db.INorberioConfigDao;
import com.welraria.data.db.INorberioDao;

import app.dao.FirstRecordDateDaoImpl;
import app.dao.NorberioConfigDaoImpl;
import app.dao.NorberioDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's concrete database for the exerciser tables, in the form Room generates for
 * NorberioDbWrapper.NorberioDB. Deleting a Norberio row removes its NorberioConfig row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NorberioDbWrapper_NorberioDB_Impl extends NorberioDbWrapper.NorberioDB {
  // Cached DAO instances, null until first requested; volatile so a thread that reads a non-null
  // value also sees a fully built object without taking the lock.
  private volatile INorberioDao _iNorberioDao;

  private volatile INorberioConfigDao _iNorberioConfigDao;

  private volatile IFirstRecordDateDao _iFirstRecordDateDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match the version on NorberioDB; the two hash strings passed after
    // the delegate let RoomOpenHelper tell whether the stored schema identity matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared NOT NULL here (age, height, weight, gender, graduation, operatingState,
        // level) are the ones onValidateSchema expects with notNull true; year, gradeNumber,
        // parentCount and classNumber are nullable INTEGERs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Norberio` (`id` TEXT NOT NULL, `name` TEXT, `realName` TEXT, `relateUserId` TEXT, `norberioType` TEXT, `age` INTEGER NOT NULL, `height` REAL NOT NULL, `weight` REAL NOT NULL, `organizationId` TEXT, `organizationDomainId` TEXT, `organizationName` TEXT, `organizationDomainName` TEXT, `birthDate` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `studentNumber` TEXT, `citizenId` TEXT, `schoolRollId` TEXT, `openId` TEXT, `graduation` INTEGER NOT NULL, `operatingState` INTEGER NOT NULL, `level` INTEGER NOT NULL, `regionCode` TEXT, `relegationCityCode` TEXT, `provinceCode` TEXT, `year` INTEGER, `gradeNumber` INTEGER, `parentCount` INTEGER, `classNumber` INTEGER, PRIMARY KEY(`id`))");
        // A unique index on the primary key column; it adds nothing for lookups but must exist,
        // because validation expects index_Norberio_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Norberio_id` ON `Norberio` (`id`)");
        // Updating or deleting a Norberio id carries over to its settings row, but only while
        // foreign keys are on for the connection, which onOpen sees to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NorberioConfig` (`norberioId` TEXT NOT NULL, `hasWarmUpAndStretch` INTEGER NOT NULL, PRIMARY KEY(`norberioId`), FOREIGN KEY(`norberioId`) REFERENCES `Norberio`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NorberioConfig_norberioId` ON `NorberioConfig` (`norberioId`)");
        // No foreign key here, so nothing in the schema removes a FirstRecordDate row when its
        // Norberio row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FirstRecordDate` (`norberioId` TEXT NOT NULL, `firstDate` INTEGER NOT NULL, PRIMARY KEY(`norberioId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in the master table; its hash is the same first
        // string given to RoomOpenHelper, so a later open of this file passes the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '751692584c1234948da20098e05c1c5d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration; all rows are lost and
        // createAllTables then rebuilds the schema.
        _db.execSQL("DROP TABLE IF EXISTS `Norberio`");
        _db.execSQL("DROP TABLE IF EXISTS `NorberioConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `FirstRecordDate`");
        // mCallbacks holds the callbacks added on the builder and can be null, so each loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only notifies callbacks; by the time this runs the tables have already been created by
        // createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that anything run from the open callbacks finds the database already
        // set.
        mDatabase = _db;
        // NorberioConfig's cascade needs foreign keys, which SQLite turns off on each connection.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so that observers of the three tables named
        // in createInvalidationTracker hear about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before a migration runs; this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 29 matches the 29 columns of Norberio. Each Column gives name, SQL type,
        // not-null flag and primary-key position: id has position 1 and every other column 0,
        // meaning not part of the key.
        final HashMap<String, TableInfo.Column> _columnsNorberio = new HashMap<String, TableInfo.Column>(29);
        _columnsNorberio.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("realName", new TableInfo.Column("realName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("relateUserId", new TableInfo.Column("relateUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("norberioType", new TableInfo.Column("norberioType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("organizationId", new TableInfo.Column("organizationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("organizationDomainId", new TableInfo.Column("organizationDomainId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("organizationDomainName", new TableInfo.Column("organizationDomainName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("studentNumber", new TableInfo.Column("studentNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("citizenId", new TableInfo.Column("citizenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("schoolRollId", new TableInfo.Column("schoolRollId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("graduation", new TableInfo.Column("graduation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("operatingState", new TableInfo.Column("operatingState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("regionCode", new TableInfo.Column("regionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("relegationCityCode", new TableInfo.Column("relegationCityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("provinceCode", new TableInfo.Column("provinceCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("gradeNumber", new TableInfo.Column("gradeNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("parentCount", new TableInfo.Column("parentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberio.put("classNumber", new TableInfo.Column("classNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Norberio has no foreign keys; its only index is the unique one on id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNorberio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNorberio = new HashSet<TableInfo.Index>(1);
        _indicesNorberio.add(new TableInfo.Index("index_Norberio_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoNorberio = new TableInfo("Norberio", _columnsNorberio, _foreignKeysNorberio, _indicesNorberio);
        // TableInfo.read inspects the table as it exists in the opened file; any difference in
        // columns, keys or indices from the expected description fails validation.
        final TableInfo _existingNorberio = TableInfo.read(_db, "Norberio");
        if (!_infoNorberio.equals(_existingNorberio)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // mismatch can be read straight from the failure.
          return new RoomOpenHelper.ValidationResult(false, "Norberio(com.welraria.data.bean.Norberio).\n"
                  + " Expected:\n" + _infoNorberio + "\n"
                  + " Found:\n" + _existingNorberio);
        }
        final HashMap<String, TableInfo.Column> _columnsNorberioConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsNorberioConfig.put("norberioId", new TableInfo.Column("norberioId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNorberioConfig.put("hasWarmUpAndStretch", new TableInfo.Column("hasWarmUpAndStretch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNorberioConfig = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns; both actions must be CASCADE to match the
        // CREATE TABLE statement.
        _foreignKeysNorberioConfig.add(new TableInfo.ForeignKey("Norberio", "CASCADE", "CASCADE", Arrays.asList("norberioId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNorberioConfig = new HashSet<TableInfo.Index>(1);
        _indicesNorberioConfig.add(new TableInfo.Index("index_NorberioConfig_norberioId", true, Arrays.asList("norberioId"), Arrays.asList("ASC")));
        final TableInfo _infoNorberioConfig = new TableInfo("NorberioConfig", _columnsNorberioConfig, _foreignKeysNorberioConfig, _indicesNorberioConfig);
        final TableInfo _existingNorberioConfig = TableInfo.read(_db, "NorberioConfig");
        if (!_infoNorberioConfig.equals(_existingNorberioConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "NorberioConfig(com.welraria.data.bean.NorberioConfig).\n"
                  + " Expected:\n" + _infoNorberioConfig + "\n"
                  + " Found:\n" + _existingNorberioConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsFirstRecordDate = new HashMap<String, TableInfo.Column>(2);
        _columnsFirstRecordDate.put("norberioId", new TableInfo.Column("norberioId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstRecordDate.put("firstDate", new TableInfo.Column("firstDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirstRecordDate = new HashSet<TableInfo.ForeignKey>(0);
        // FirstRecordDate has no foreign keys and no index beyond its primary key.
        final HashSet<TableInfo.Index> _indicesFirstRecordDate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFirstRecordDate = new TableInfo("FirstRecordDate", _columnsFirstRecordDate, _foreignKeysFirstRecordDate, _indicesFirstRecordDate);
        final TableInfo _existingFirstRecordDate = TableInfo.read(_db, "FirstRecordDate");
        if (!_infoFirstRecordDate.equals(_existingFirstRecordDate)) {
          return new RoomOpenHelper.ValidationResult(false, "FirstRecordDate(com.welraria.data.bean.FirstRecordDate).\n"
                  + " Expected:\n" + _infoFirstRecordDate + "\n"
                  + " Found:\n" + _existingFirstRecordDate);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "751692584c1234948da20098e05c1c5d", "47953ec7bd0769b9da04858c97819bdb");
    // The file name comes from the configuration, so it is the name NorberioDbWrapper gave Room's
    // builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory creates the helper; Room supplies a framework-backed factory
    // unless the builder set another.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty; the trailing arguments name every
    // table whose writes should invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Norberio","NorberioConfig","FirstRecordDate");
  }

  @Override
  public void clearAllTables() {
    // Room's thread check; it lets the call through on the main thread when the builder allowed
    // main-thread queries, as NorberioDbWrapper's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign-key checks to commit, so the order of the deletes cannot fail partway;
      // deleting Norberio also empties NorberioConfig by cascade before its own DELETE runs.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Norberio`");
      _db.execSQL("DELETE FROM `NorberioConfig`");
      _db.execSQL("DELETE FROM `FirstRecordDate`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction commits only if it was marked successful; otherwise the deletes
      // roll back, yet the checkpoint and vacuum below still run.
      super.endTransaction();
      // Forces write-ahead log contents back into the main file; the cursor is closed at once
      // because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller holds an outer
      // one; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation needs, so Room can check that
    // they were supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(INorberioDao.class, NorberioDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(INorberioConfigDao.class, NorberioConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IFirstRecordDateDao.class, FirstRecordDateDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist at schema version 1, so both results are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public INorberioDao getNorberioDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building a NorberioDaoImpl.
    if (_iNorberioDao != null) {
      return _iNorberioDao;
    } else {
      synchronized(this) {
        if(_iNorberioDao == null) {
          _iNorberioDao = new NorberioDaoImpl(this);
        }
        return _iNorberioDao;
      }
    }
  }

  @Override
  public INorberioConfigDao getNorberioConfigDao() {
    // Same lazy pattern as getNorberioDao, locking on this database instance.
    if (_iNorberioConfigDao != null) {
      return _iNorberioConfigDao;
    } else {
      synchronized(this) {
        if(_iNorberioConfigDao == null) {
          _iNorberioConfigDao = new NorberioConfigDaoImpl(this);
        }
        return _iNorberioConfigDao;
      }
    }
  }

  @Override
  public IFirstRecordDateDao getFirstRecordDateDao() {
    // Same lazy pattern again; all three getters share the one lock on this instance.
    if (_iFirstRecordDateDao != null) {
      return _iFirstRecordDateDao;
    } else {
      synchronized(this) {
        if(_iFirstRecordDateDao == null) {
          _iFirstRecordDateDao = new FirstRecordDateDaoImpl(this);
        }
        return _iFirstRecordDateDao;
      }
    }
  }
}
