/*
 * Builds and opens the SQLite schema behind MediaResDbWrapper.MediaDB and hands out its single
 * DAO. createOpenHelper supplies Room with a callback that creates, drops and validates the
 * VideoMedia, AudioMedia and ConfigMedia tables, each keyed by url with a non-unique index on id.
 * createInvalidationTracker names the same three tables for change tracking, and clearAllTables
 * empties them together. Table and column names are written out as strings in several methods, so
 * a schema change must be made in createAllTables, onValidateSchema, dropAllTables, clearAllTables
 * and the tracker alike.
 */
package com.welraria.sport.media;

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
 * Room's concrete database for the media tables, in the form Room generates for
 * MediaResDbWrapper.MediaDB.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaResDbWrapper_MediaDB_Impl extends MediaResDbWrapper.MediaDB {
  // volatile lets the unsynchronized read in getDao see only a fully constructed DAO once another
  // thread has set it inside the lock.
  private volatile IMediaDao _iMediaDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate matches VERSION in MediaResDbWrapper. The first string after
    // the delegate must equal the value written into room_master_table, or RoomOpenHelper rejects
    // the file on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // url is the primary key, so two videos with the same url cannot both be stored, while id
        // is only indexed and may repeat; size, sort and type are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoMedia` (`id` TEXT NOT NULL, `local` TEXT, `projectCode` TEXT, `projectName` TEXT, `size` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VideoMedia_id` ON `VideoMedia` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioMedia` (`id` TEXT NOT NULL, `local` TEXT, `name` TEXT, `projectCode` TEXT, `projectName` TEXT, `size` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AudioMedia_id` ON `AudioMedia` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigMedia` (`id` TEXT NOT NULL, `local` TEXT, `name` TEXT, `projectCode` TEXT, `projectName` TEXT, `url` TEXT NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConfigMedia_id` ON `ConfigMedia` (`id`)");
        // Row 42 of room_master_table holds the schema hash that RoomOpenHelper reads back on
        // later opens; it is the same string passed as the first hash argument below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6838e114fbe40e12f011fefedadef64b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three media tables are dropped; room_master_table stays. Registered callbacks
        // then get onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `VideoMedia`");
        _db.execSQL("DROP TABLE IF EXISTS `AudioMedia`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigMedia`");
        // mCallbacks is null when the builder registered none, which is the case for the builder
        // in MediaResDbWrapper.create(), so each loop here is guarded.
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

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker initialised on it before user
        // onOpen callbacks run, so those callbacks already see a working database.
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
        // Runs before any migration step; it removes FTS sync triggers, of which this schema
        // declares none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each table's expected shape is built here and compared with TableInfo.read from the file;
      // checking stops at the first mismatch, in the order VideoMedia, AudioMedia, ConfigMedia,
      // and its message shows both the expected and the found table.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVideoMedia = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, type affinity, not-null flag, position in the primary key (0
        // means not part of it) and default value; url alone has position 1, matching PRIMARY
        // KEY(`url`).
        _columnsVideoMedia.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMedia.put("local", new TableInfo.Column("local", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMedia.put("projectCode", new TableInfo.Column("projectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMedia.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMedia.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMedia.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMedia.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoMedia.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoMedia = new HashSet<TableInfo.Index>(1);
        // unique is false because the CREATE INDEX above has no UNIQUE; making one unique without
        // the other fails validation.
        _indicesVideoMedia.add(new TableInfo.Index("index_VideoMedia_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoVideoMedia = new TableInfo("VideoMedia", _columnsVideoMedia, _foreignKeysVideoMedia, _indicesVideoMedia);
        final TableInfo _existingVideoMedia = TableInfo.read(_db, "VideoMedia");
        // The comparison covers columns, foreign keys and indices, so a column added to the CREATE
        // statement but not to this map, or the reverse, makes the open fail.
        if (!_infoVideoMedia.equals(_existingVideoMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoMedia(com.welraria.sport.media.VideoMedia).\n"
                  + " Expected:\n" + _infoVideoMedia + "\n"
                  + " Found:\n" + _existingVideoMedia);
        }
        // Capacity 9 is AudioMedia's column count: VideoMedia's eight plus name.
        final HashMap<String, TableInfo.Column> _columnsAudioMedia = new HashMap<String, TableInfo.Column>(9);
        _columnsAudioMedia.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioMedia.put("local", new TableInfo.Column("local", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioMedia.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioMedia.put("projectCode", new TableInfo.Column("projectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioMedia.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioMedia.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioMedia.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioMedia.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioMedia.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioMedia = new HashSet<TableInfo.Index>(1);
        _indicesAudioMedia.add(new TableInfo.Index("index_AudioMedia_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoAudioMedia = new TableInfo("AudioMedia", _columnsAudioMedia, _foreignKeysAudioMedia, _indicesAudioMedia);
        final TableInfo _existingAudioMedia = TableInfo.read(_db, "AudioMedia");
        if (!_infoAudioMedia.equals(_existingAudioMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "AudioMedia(com.welraria.sport.media.AudioMedia).\n"
                  + " Expected:\n" + _infoAudioMedia + "\n"
                  + " Found:\n" + _existingAudioMedia);
        }
        // ConfigMedia has six columns, with no size, sort or type.
        final HashMap<String, TableInfo.Column> _columnsConfigMedia = new HashMap<String, TableInfo.Column>(6);
        _columnsConfigMedia.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigMedia.put("local", new TableInfo.Column("local", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigMedia.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigMedia.put("projectCode", new TableInfo.Column("projectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigMedia.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigMedia.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigMedia = new HashSet<TableInfo.Index>(1);
        _indicesConfigMedia.add(new TableInfo.Index("index_ConfigMedia_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoConfigMedia = new TableInfo("ConfigMedia", _columnsConfigMedia, _foreignKeysConfigMedia, _indicesConfigMedia);
        final TableInfo _existingConfigMedia = TableInfo.read(_db, "ConfigMedia");
        if (!_infoConfigMedia.equals(_existingConfigMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigMedia(com.welraria.sport.media.ConfigMedia).\n"
                  + " Expected:\n" + _infoConfigMedia + "\n"
                  + " Found:\n" + _existingConfigMedia);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6838e114fbe40e12f011fefedadef64b", "3977cd1d641dfe53fcf04d335de8f287");
    // The file name comes from the configuration, which MediaResDbWrapper fills with its NAME.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only the three entity
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoMedia","AudioMedia","ConfigMedia");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which the builder
    // in MediaResDbWrapper.create() does not, so MediaResDbWrapper.clearAllTables must be called
    // off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VideoMedia`");
      _db.execSQL("DELETE FROM `AudioMedia`");
      _db.execSQL("DELETE FROM `ConfigMedia`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed delete still closes the transaction and rolls
      // it back.
      super.endTransaction();
      // The WAL checkpoint moves the deletions into the main file before VACUUM shrinks it; VACUUM
      // is skipped when an outer transaction is still open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class is the only key; its converter list comes from IMediaDao_Impl.
    _typeConvertersMap.put(IMediaDao.class, IMediaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations are declared, so version 1 has no automatic upgrade path.
    return Arrays.asList();
  }

  @Override
  public IMediaDao getDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null test inside the lock keeps two threads from each building one, so every caller gets the
    // same IMediaDao_Impl.
    if (_iMediaDao != null) {
      return _iMediaDao;
    } else {
      synchronized(this) {
        if(_iMediaDao == null) {
          _iMediaDao = new IMediaDao_Impl(this);
        }
        return _iMediaDao;
      }
    }
  }
}
