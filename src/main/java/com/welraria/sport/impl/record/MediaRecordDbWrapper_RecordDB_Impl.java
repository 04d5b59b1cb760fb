/*
 * Defines a SQLite database, through Room, for exercise records in four tables: session summaries,
 * per-project rows, and video and image entries that hang off a project row through foreign keys.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates the
 * version 6 schema, and hands that callback to the open-helper factory from the configuration.
 * createInvalidationTracker watches the same four tables, and clearAllTables empties them in one
 * transaction. getDao lazily builds one shared data-access object bound to this database. Each
 * time a connection opens, onOpen stores the handle in the base class, turns on foreign-key
 * enforcement and starts the tracker.
 */
package com.welraria.sport.impl.record;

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
 * Concrete subclass of MediaRecordDbWrapper.RecordDB. The base class supplies mCallbacks,
 * mDatabase, getOpenHelper and the transaction helpers used below.
 */
public final class MediaRecordDbWrapper_RecordDB_Impl extends MediaRecordDbWrapper.RecordDB {
  /**
   * Holds the lazily created DAO. It is volatile so that the unlocked read in getDao sees a fully
   * constructed instance published by another thread.
   */
  private volatile IRecordDao _iRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 6. The two hash strings after it are handed to
    // RoomOpenHelper, which checks the stored identity hash against the first one when the
    // database opens. The first string must stay identical to the value written into
    // room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Summary table keyed by recordSummaryId. NOT NULL columns hold numeric and flag values,
        // while the TEXT columns may be null. Every column and constraint here must match the
        // expected TableInfo built in onValidateSchema, or opening the database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `summary_recorder_table` (`recordSummaryId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `exerciseTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `finishRate` REAL NOT NULL, `qualityScore` REAL NOT NULL, `feedBack` TEXT, `mode` TEXT, `norberioId` TEXT, `hasFinish` INTEGER NOT NULL, `fromWhere` TEXT, `projects` TEXT, `fullScore` REAL NOT NULL, `sections` TEXT, PRIMARY KEY(`recordSummaryId`))");
        // Unique index on the key column. It has to stay paired with the unique Index entry in
        // onValidateSchema, because the validator compares index sets exactly.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_summary_recorder_table_recordSummaryId` ON `summary_recorder_table` (`recordSummaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_summary_recorder_table_startTime` ON `summary_recorder_table` (`startTime`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_recorder_table` (`projectSummaryId` INTEGER NOT NULL, `recordSummaryId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `qualityScore` REAL NOT NULL, `finishRate` REAL NOT NULL, `endTime` INTEGER NOT NULL, `fullScore` REAL NOT NULL, `calorie` INTEGER NOT NULL, `time` INTEGER NOT NULL, `count` INTEGER NOT NULL, `actualNumber` INTEGER NOT NULL, `actualTime` INTEGER NOT NULL, `expectedNumber` INTEGER NOT NULL, `expectedTime` INTEGER NOT NULL, `actionKeepTime` REAL NOT NULL, `pauseCount` INTEGER NOT NULL, `pauseTime` INTEGER NOT NULL, `restTime` INTEGER NOT NULL, `met` INTEGER NOT NULL, `type` TEXT, `countType` TEXT, `imageUrl` TEXT, `name` TEXT, `code` TEXT, `project` TEXT, `norberioId` TEXT, `actions` TEXT, `pauseDetail` TEXT, `scores` TEXT, `grades` TEXT, `videoRecorder` TEXT, `imageRecorders` TEXT, `perfect` INTEGER, `good` INTEGER, `done` INTEGER, PRIMARY KEY(`projectSummaryId`), FOREIGN KEY(`recordSummaryId`) REFERENCES `summary_recorder_table`(`recordSummaryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // SQLite requires the parent columns of a foreign key to be a primary key or to carry a
        // unique index. The video and image tables reference the pair (projectSummaryId,
        // recordSummaryId), so this unique index is what makes their foreign keys legal.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_project_recorder_table_projectSummaryId_recordSummaryId` ON `project_recorder_table` (`projectSummaryId`, `recordSummaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_project_recorder_table_recordSummaryId` ON `project_recorder_table` (`recordSummaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_project_recorder_table_projectSummaryId` ON `project_recorder_table` (`projectSummaryId`)");
        // videoUrl is the primary key, so each URL can appear only once, and inserting a second
        // row with the same URL raises a conflict. The composite foreign key cascades deletes from
        // the project row. Deleting a summary therefore removes its projects and then their
        // videos.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_record_table` (`videoUrl` TEXT NOT NULL, `projectSummaryId` INTEGER NOT NULL, `recordSummaryId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `projectNumber` INTEGER NOT NULL, `projectCode` TEXT, `projectName` TEXT, `videoName` TEXT, `norberioId` TEXT, PRIMARY KEY(`videoUrl`), FOREIGN KEY(`projectSummaryId`, `recordSummaryId`) REFERENCES `project_recorder_table`(`projectSummaryId`, `recordSummaryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_record_table_projectSummaryId` ON `video_record_table` (`projectSummaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_record_table_recordSummaryId` ON `video_record_table` (`recordSummaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_record_table_projectSummaryId_recordSummaryId` ON `video_record_table` (`projectSummaryId`, `recordSummaryId`)");
        // Same layout as the video table, keyed by imageUrl. Deleting a project row deletes its
        // images.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_recorder_table` (`imageUrl` TEXT NOT NULL, `projectSummaryId` INTEGER NOT NULL, `recordSummaryId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `projectNumber` INTEGER NOT NULL, `projectCode` TEXT, `projectName` TEXT, `imageName` TEXT, `norberioId` TEXT, PRIMARY KEY(`imageUrl`), FOREIGN KEY(`projectSummaryId`, `recordSummaryId`) REFERENCES `project_recorder_table`(`projectSummaryId`, `recordSummaryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_image_recorder_table_projectSummaryId` ON `image_recorder_table` (`projectSummaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_image_recorder_table_recordSummaryId` ON `image_recorder_table` (`recordSummaryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_image_recorder_table_projectSummaryId_recordSummaryId` ON `image_recorder_table` (`projectSummaryId`, `recordSummaryId`)");
        // Room bookkeeping table, holding a single row with id 42. INSERT OR REPLACE overwrites
        // that row rather than adding another, and RoomOpenHelper reads the row on later opens to
        // compare schema hashes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '295f59129ebc9358c5ed829a3f642be1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when Room discards the schema instead of migrating it. All four data tables are
        // dropped, and registered callbacks are then told that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `summary_recorder_table`");
        _db.execSQL("DROP TABLE IF EXISTS `project_recorder_table`");
        _db.execSQL("DROP TABLE IF EXISTS `video_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `image_recorder_table`");
        // mCallbacks stays null when no callbacks were registered, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new database and forwards the event to each
        // registered callback, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle in the base class so that later transactions and queries use this
        // connection.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on each new connection. Without this
        // statement, the CASCADE rules declared above would not fire, and orphan project, video
        // and image rows could be inserted.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker from createInvalidationTracker on this connection,
        // before user callbacks run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations change the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSummaryRecorderTable = new HashMap<String, TableInfo.Column>(15);
        // Column arguments are name, type affinity, notNull, primary-key position, default value
        // and origin. Position 1 marks the first key column and 0 marks a non-key column.
        _columnsSummaryRecorderTable.put("recordSummaryId", new TableInfo.Column("recordSummaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("calorie", new TableInfo.Column("calorie", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("exerciseTime", new TableInfo.Column("exerciseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("finishRate", new TableInfo.Column("finishRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("qualityScore", new TableInfo.Column("qualityScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("feedBack", new TableInfo.Column("feedBack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("norberioId", new TableInfo.Column("norberioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("hasFinish", new TableInfo.Column("hasFinish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("fromWhere", new TableInfo.Column("fromWhere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("projects", new TableInfo.Column("projects", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("fullScore", new TableInfo.Column("fullScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryRecorderTable.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty set because the summary table references no other table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSummaryRecorderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSummaryRecorderTable = new HashSet<TableInfo.Index>(2);
        _indicesSummaryRecorderTable.add(new TableInfo.Index("index_summary_recorder_table_recordSummaryId", true, Arrays.asList("recordSummaryId"), Arrays.asList("ASC")));
        _indicesSummaryRecorderTable.add(new TableInfo.Index("index_summary_recorder_table_startTime", false, Arrays.asList("startTime"), Arrays.asList("ASC")));
        final TableInfo _infoSummaryRecorderTable = new TableInfo("summary_recorder_table", _columnsSummaryRecorderTable, _foreignKeysSummaryRecorderTable, _indicesSummaryRecorderTable);
        final TableInfo _existingSummaryRecorderTable = TableInfo.read(_db, "summary_recorder_table");
        // TableInfo equality covers the table name, columns, foreign keys and indices, so a change
        // to any of these in the DDL has to be mirrored here.
        if (!_infoSummaryRecorderTable.equals(_existingSummaryRecorderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "summary_recorder_table(com.welraria.sport.impl.record.ExerciseRecorder).\n"
                  + " Expected:\n" + _infoSummaryRecorderTable + "\n"
                  + " Found:\n" + _existingSummaryRecorderTable);
        }
        // Capacity 35 matches the 35 columns put below.
        final HashMap<String, TableInfo.Column> _columnsProjectRecorderTable = new HashMap<String, TableInfo.Column>(35);
        _columnsProjectRecorderTable.put("projectSummaryId", new TableInfo.Column("projectSummaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("recordSummaryId", new TableInfo.Column("recordSummaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("qualityScore", new TableInfo.Column("qualityScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("finishRate", new TableInfo.Column("finishRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("fullScore", new TableInfo.Column("fullScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("calorie", new TableInfo.Column("calorie", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("actualNumber", new TableInfo.Column("actualNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("actualTime", new TableInfo.Column("actualTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("expectedNumber", new TableInfo.Column("expectedNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("expectedTime", new TableInfo.Column("expectedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("actionKeepTime", new TableInfo.Column("actionKeepTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("pauseCount", new TableInfo.Column("pauseCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("pauseTime", new TableInfo.Column("pauseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("restTime", new TableInfo.Column("restTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("met", new TableInfo.Column("met", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("countType", new TableInfo.Column("countType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("project", new TableInfo.Column("project", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("norberioId", new TableInfo.Column("norberioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("actions", new TableInfo.Column("actions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("pauseDetail", new TableInfo.Column("pauseDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("scores", new TableInfo.Column("scores", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("grades", new TableInfo.Column("grades", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("videoRecorder", new TableInfo.Column("videoRecorder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("imageRecorders", new TableInfo.Column("imageRecorders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("perfect", new TableInfo.Column("perfect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("good", new TableInfo.Column("good", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectRecorderTable.put("done", new TableInfo.Column("done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectRecorderTable = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. Both actions are CASCADE, matching
        // the DDL.
        _foreignKeysProjectRecorderTable.add(new TableInfo.ForeignKey("summary_recorder_table", "CASCADE", "CASCADE", Arrays.asList("recordSummaryId"), Arrays.asList("recordSummaryId")));
        final HashSet<TableInfo.Index> _indicesProjectRecorderTable = new HashSet<TableInfo.Index>(3);
        _indicesProjectRecorderTable.add(new TableInfo.Index("index_project_recorder_table_projectSummaryId_recordSummaryId", true, Arrays.asList("projectSummaryId", "recordSummaryId"), Arrays.asList("ASC", "ASC")));
        _indicesProjectRecorderTable.add(new TableInfo.Index("index_project_recorder_table_recordSummaryId", false, Arrays.asList("recordSummaryId"), Arrays.asList("ASC")));
        _indicesProjectRecorderTable.add(new TableInfo.Index("index_project_recorder_table_projectSummaryId", false, Arrays.asList("projectSummaryId"), Arrays.asList("ASC")));
        final TableInfo _infoProjectRecorderTable = new TableInfo("project_recorder_table", _columnsProjectRecorderTable, _foreignKeysProjectRecorderTable, _indicesProjectRecorderTable);
        final TableInfo _existingProjectRecorderTable = TableInfo.read(_db, "project_recorder_table");
        if (!_infoProjectRecorderTable.equals(_existingProjectRecorderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "project_recorder_table(com.welraria.sport.impl.record.ProjectRecorder).\n"
                  + " Expected:\n" + _infoProjectRecorderTable + "\n"
                  + " Found:\n" + _existingProjectRecorderTable);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoRecordTable = new HashMap<String, TableInfo.Column>(9);
        _columnsVideoRecordTable.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecordTable.put("projectSummaryId", new TableInfo.Column("projectSummaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecordTable.put("recordSummaryId", new TableInfo.Column("recordSummaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecordTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecordTable.put("projectNumber", new TableInfo.Column("projectNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecordTable.put("projectCode", new TableInfo.Column("projectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecordTable.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecordTable.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecordTable.put("norberioId", new TableInfo.Column("norberioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoRecordTable = new HashSet<TableInfo.ForeignKey>(1);
        // On delete CASCADE and on update NO ACTION, matching the video table DDL. The column
        // lists pair projectSummaryId with projectSummaryId and recordSummaryId with
        // recordSummaryId, in that order.
        _foreignKeysVideoRecordTable.add(new TableInfo.ForeignKey("project_recorder_table", "CASCADE", "NO ACTION", Arrays.asList("projectSummaryId", "recordSummaryId"), Arrays.asList("projectSummaryId", "recordSummaryId")));
        final HashSet<TableInfo.Index> _indicesVideoRecordTable = new HashSet<TableInfo.Index>(3);
        _indicesVideoRecordTable.add(new TableInfo.Index("index_video_record_table_projectSummaryId", false, Arrays.asList("projectSummaryId"), Arrays.asList("ASC")));
        _indicesVideoRecordTable.add(new TableInfo.Index("index_video_record_table_recordSummaryId", false, Arrays.asList("recordSummaryId"), Arrays.asList("ASC")));
        _indicesVideoRecordTable.add(new TableInfo.Index("index_video_record_table_projectSummaryId_recordSummaryId", false, Arrays.asList("projectSummaryId", "recordSummaryId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoVideoRecordTable = new TableInfo("video_record_table", _columnsVideoRecordTable, _foreignKeysVideoRecordTable, _indicesVideoRecordTable);
        final TableInfo _existingVideoRecordTable = TableInfo.read(_db, "video_record_table");
        if (!_infoVideoRecordTable.equals(_existingVideoRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "video_record_table(com.welraria.sport.impl.record.VideoRecorder).\n"
                  + " Expected:\n" + _infoVideoRecordTable + "\n"
                  + " Found:\n" + _existingVideoRecordTable);
        }
        final HashMap<String, TableInfo.Column> _columnsImageRecorderTable = new HashMap<String, TableInfo.Column>(9);
        _columnsImageRecorderTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRecorderTable.put("projectSummaryId", new TableInfo.Column("projectSummaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRecorderTable.put("recordSummaryId", new TableInfo.Column("recordSummaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRecorderTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRecorderTable.put("projectNumber", new TableInfo.Column("projectNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRecorderTable.put("projectCode", new TableInfo.Column("projectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRecorderTable.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRecorderTable.put("imageName", new TableInfo.Column("imageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRecorderTable.put("norberioId", new TableInfo.Column("norberioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageRecorderTable = new HashSet<TableInfo.ForeignKey>(1);
        // Same foreign key as the video table, pointing at the project table's unique key pair.
        _foreignKeysImageRecorderTable.add(new TableInfo.ForeignKey("project_recorder_table", "CASCADE", "NO ACTION", Arrays.asList("projectSummaryId", "recordSummaryId"), Arrays.asList("projectSummaryId", "recordSummaryId")));
        final HashSet<TableInfo.Index> _indicesImageRecorderTable = new HashSet<TableInfo.Index>(3);
        _indicesImageRecorderTable.add(new TableInfo.Index("index_image_recorder_table_projectSummaryId", false, Arrays.asList("projectSummaryId"), Arrays.asList("ASC")));
        _indicesImageRecorderTable.add(new TableInfo.Index("index_image_recorder_table_recordSummaryId", false, Arrays.asList("recordSummaryId"), Arrays.asList("ASC")));
        _indicesImageRecorderTable.add(new TableInfo.Index("index_image_recorder_table_projectSummaryId_recordSummaryId", false, Arrays.asList("projectSummaryId", "recordSummaryId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoImageRecorderTable = new TableInfo("image_recorder_table", _columnsImageRecorderTable, _foreignKeysImageRecorderTable, _indicesImageRecorderTable);
        final TableInfo _existingImageRecorderTable = TableInfo.read(_db, "image_recorder_table");
        if (!_infoImageRecorderTable.equals(_existingImageRecorderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "image_recorder_table(com.welraria.sport.impl.record.ImageRecorder).\n"
                  + " Expected:\n" + _infoImageRecorderTable + "\n"
                  + " Found:\n" + _existingImageRecorderTable);
        }
        // Reached only when all four tables matched, so the open can proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "295f59129ebc9358c5ed829a3f642be1", "f9602736cf8a49b0daf97ccef6749ddf");
    // The database name comes from the configuration. A null name gives an in-memory database
    // under the framework open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite open-helper implementation handles the
    // callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only changes to these four tables notify observers. A table added to the schema must also be
    // listed here, or queries watching it will not refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "summary_recorder_table","project_recorder_table","video_record_table","image_recorder_table");
  }

  @Override
  public void clearAllTables() {
    // Blocking work. It throws on the main thread unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so the delete order cannot fail partway through.
      // The CASCADE actions still run as each parent row is deleted.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting summaries cascades to their project rows, and through them to video and image
      // rows. The later DELETE statements then empty whatever rows remain.
      _db.execSQL("DELETE FROM `summary_recorder_table`");
      _db.execSQL("DELETE FROM `project_recorder_table`");
      _db.execSQL("DELETE FROM `video_record_table`");
      _db.execSQL("DELETE FROM `image_recorder_table`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached, otherwise rolls every delete back.
      super.endTransaction();
      // A full checkpoint moves write-ahead-log content into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. Otherwise it reclaims the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IRecordDao.class, IRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so a version change must be handled by migrations in the
    // configuration or by destructive fallback.
    return Arrays.asList();
  }

  @Override
  public IRecordDao getDao() {
    if (_iRecordDao != null) {
      return _iRecordDao;
    } else {
      synchronized(this) {
        if(_iRecordDao == null) {
          _iRecordDao = new IRecordDao_Impl(this);
        }
        return _iRecordDao;
      }
    }
  }
}
