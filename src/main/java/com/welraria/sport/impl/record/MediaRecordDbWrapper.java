/*
 * Provides the Room database exercise_record_db, at schema version 6, through the DbWrapper
 * interface; it holds the session, project, video and image record tables. create builds the
 * database with the application context, registers the step migrations from 1 to 6 and caches the
 * one IRecordDao, which getDao hands out only when asked for that interface. Until create runs, db
 * and dao are null, so clearAllTables does nothing and getDao returns null. Room chains the steps
 * from the installed version, so a device at version 3 runs 3 to 4, 4 to 5 and 5 to 6 in that
 * order.
 */
package com.welraria.sport.impl.record;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import storage.DbWrapper;

import app.context.AppUtils;

public class MediaRecordDbWrapper implements DbWrapper {

    /**
     * Both fields are set together in create and never reset.
     */
    private RecordDB db;
    private IRecordDao dao;

    /**
     * Early versions used the class names ExerciseRecorder and ProjectRecorder as table names, and
     * these steps alter those tables.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ExerciseRecorder  ADD COLUMN fullScore DOUBLE");
            database.execSQL("ALTER TABLE ProjectRecorder  ADD COLUMN fullScore DOUBLE");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ProjectRecorder  ADD COLUMN restTime INTEGER");
            database.execSQL("ALTER TABLE ProjectRecorder  ADD COLUMN met INTEGER");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ProjectRecorder  ADD COLUMN actionKeepTime DOUBLE");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ProjectRecorder  ADD COLUMN code TEXT");
            // Copies each existing row's project value into the new code column so older rows are
            // not left with a null code.
            database.execSQL("UPDATE ProjectRecorder  SET code = project");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates the renamed tables with IF NOT EXISTS, so a second run does no harm; rows in
            // the older ExerciseRecorder and ProjectRecorder tables stay there and are not copied.
            // After migrating, Room checks the resulting schema against the entity classes and
            // throws if they differ. Any change to an entity's fields therefore needs matching SQL
            // here or in a new step.
            database.execSQL("CREATE TABLE IF NOT EXISTS `summary_recorder_table` (`recordSummaryId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `calorie` INTEGER NOT NULL, `exerciseTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `finishRate` REAL NOT NULL, `qualityScore` REAL NOT NULL, `feedBack` TEXT, `mode` TEXT, `norberioId` TEXT, `hasFinish` INTEGER NOT NULL, `fromWhere` TEXT, `projects` TEXT, `fullScore` REAL NOT NULL, `sections` TEXT, PRIMARY KEY(`recordSummaryId`))");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_summary_recorder_table_recordSummaryId` ON `summary_recorder_table` (`recordSummaryId`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_summary_recorder_table_startTime` ON `summary_recorder_table` (`startTime`)");


            database.execSQL("CREATE TABLE IF NOT EXISTS `project_recorder_table` (`projectSummaryId` INTEGER NOT NULL, `recordSummaryId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `qualityScore` REAL NOT NULL, `finishRate` REAL NOT NULL, `endTime` INTEGER NOT NULL, `fullScore` REAL NOT NULL, `calorie` INTEGER NOT NULL, `time` INTEGER NOT NULL, `count` INTEGER NOT NULL, `actualNumber` INTEGER NOT NULL, `actualTime` INTEGER NOT NULL, `expectedNumber` INTEGER NOT NULL, `expectedTime` INTEGER NOT NULL, `actionKeepTime` REAL NOT NULL, `pauseCount` INTEGER NOT NULL, `pauseTime` INTEGER NOT NULL, `restTime` INTEGER NOT NULL, `met` INTEGER NOT NULL, `type` TEXT, `countType` TEXT, `imageUrl` TEXT, `name` TEXT, `code` TEXT, `project` TEXT, `norberioId` TEXT, `actions` TEXT, `pauseDetail` TEXT, `scores` TEXT, `grades` TEXT, `videoRecorder` TEXT, `imageRecorders` TEXT, `perfect` INTEGER, `good` INTEGER, `done` INTEGER, PRIMARY KEY(`projectSummaryId`), FOREIGN KEY(`recordSummaryId`) REFERENCES `summary_recorder_table`(`recordSummaryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
            // This unique index on the pair lets the video and image tables use it as a composite
            // foreign key parent; SQLite requires the parent columns to be a primary key or carry
            // a unique index.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_project_recorder_table_projectSummaryId_recordSummaryId` ON `project_recorder_table` (`projectSummaryId`, `recordSummaryId`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_project_recorder_table_recordSummaryId` ON `project_recorder_table` (`recordSummaryId`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_project_recorder_table_projectSummaryId` ON `project_recorder_table` (`projectSummaryId`)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `video_record_table` (`videoUrl` TEXT NOT NULL, `projectSummaryId` INTEGER NOT NULL, `recordSummaryId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `projectNumber` INTEGER NOT NULL, `projectCode` TEXT, `projectName` TEXT, `videoName` TEXT, `norberioId` TEXT, PRIMARY KEY(`videoUrl`), FOREIGN KEY(`projectSummaryId`, `recordSummaryId`) REFERENCES `project_recorder_table`(`projectSummaryId`, `recordSummaryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_video_record_table_projectSummaryId` ON `video_record_table` (`projectSummaryId`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_video_record_table_recordSummaryId` ON `video_record_table` (`recordSummaryId`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_video_record_table_projectSummaryId_recordSummaryId` ON `video_record_table` (`projectSummaryId`, `recordSummaryId`)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `image_recorder_table` (`imageUrl` TEXT NOT NULL, `projectSummaryId` INTEGER NOT NULL, `recordSummaryId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `projectNumber` INTEGER NOT NULL, `projectCode` TEXT, `projectName` TEXT, `imageName` TEXT, `norberioId` TEXT, PRIMARY KEY(`imageUrl`), FOREIGN KEY(`projectSummaryId`, `recordSummaryId`) REFERENCES `project_recorder_table`(`projectSummaryId`, `recordSummaryId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_image_recorder_table_projectSummaryId` ON `image_recorder_table` (`projectSummaryId`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_image_recorder_table_recordSummaryId` ON `image_recorder_table` (`recordSummaryId`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_image_recorder_table_projectSummaryId_recordSummaryId` ON `image_recorder_table` (`projectSummaryId`, `recordSummaryId`)");

        }
    };


    private static final String NAME = "exercise_record_db";
    /**
     * Raise this with every schema change and add the matching migration. No destructive fallback
     * is set, so without a migration Room throws when it opens a database at the older version.
     */
    private static final int VERSION = 6;


    /**
     * exportSchema is false, so Room writes no schema JSON file at build time.
     */
    @Database(
            entities = {ExerciseRecorder.class, ProjectRecorder.class, VideoRecorder.class, ImageRecorder.class},
            version = VERSION,
            exportSchema = false)
    public static abstract class RecordDB extends RoomDatabase {
        public abstract IRecordDao getDao();
    }

    /**
     * Does nothing until create() has run.
     */
    @Override
    public void clearAllTables() {
        // RoomDatabase.clearAllTables throws if it is called on the main thread.
        if (isCreate())
            db.clearAllTables();
    }

    @Override
    public void create() {
        // build does not open the file; the connection and any migrations run on first access.
        db = Room.databaseBuilder(AppUtils.getContext(), RecordDB.class, NAME)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .build();
        // The DAO is taken once and reused for every getDao call.
        dao = db.getDao();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao(Class<T> type) {
        // Any other type, including null, gets null.
        if (IRecordDao.class.equals(type))
            return (T) dao;
        return null;
    }

    /**
     * True once the builder has run, whether or not Room has opened the connection yet.
     */
    @Override
    public boolean isCreate() {
        return db != null;
    }
}
