/*
 * Owns the Room database behind the upload caches. create() builds it with migrations that carry
 * an older file up to version 5 and keeps its single DAO, and getDao returns null until that call.
 * Each migration writes the schema Room expects at its target version. Room chains them, so a file
 * at version 2 runs 2→3, 3→4 and then 4→5 in order.
 */
package com.welraria.train.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.context.AppUtils;
import storage.DbWrapper;

public class UploadingDbWrapper implements DbWrapper {
    private static final String NAME = "uploading_cache_db";
    private static final int VERSION = 5;
    private UploadingDB db;
    private ISportUploadCacheDao dao;

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column set and the index name follow Room's own naming for this entity at
            // version 2, so Room's schema check passes after migrating.
            database.execSQL("CREATE TABLE IF NOT EXISTS `SportUploadingUnit` (`timeStamp` INTEGER NOT NULL, `paramString` TEXT, `bodyString` TEXT, `versionCode` INTEGER NOT NULL, `stateCode` INTEGER NOT NULL, PRIMARY KEY(`timeStamp`))");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SportUploadingUnit_timeStamp` ON `SportUploadingUnit` (`timeStamp`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Added columns have no default, so existing rows get NULL, which is why retryCount is
            // an Integer in the entities.
            database.execSQL("ALTER TABLE SportUploadingUnit ADD COLUMN retryCount INTEGER");
            database.execSQL("ALTER TABLE SportUploadingUnit ADD COLUMN errorMsg TEXT");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Leaves out norberioId because MIGRATION_4_5 adds it; creating it here would make
            // that ALTER fail with a duplicate column.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `FileUploadingUnit` (" +
                            "`timeStamp` INTEGER NOT NULL, " +
                            "`paramString` TEXT, " +
                            "`bodyString` TEXT, " +
                            "`versionCode` INTEGER NOT NULL, " +
                            "`stateCode` INTEGER NOT NULL, " +
                            "`retryCount` INTEGER, " +
                            "`errorMsg` TEXT, " +
                            "PRIMARY KEY(`timeStamp`)" +
                            ")"
            );

            database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_FileUploadingUnit_timeStamp` " +
                            "ON `FileUploadingUnit` (`timeStamp`)"
            );
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Must run after MIGRATION_3_4, which creates FileUploadingUnit; without it the second
            // ALTER fails.
            database.execSQL("ALTER TABLE SportUploadingUnit ADD COLUMN norberioId TEXT");
            database.execSQL("ALTER TABLE FileUploadingUnit ADD COLUMN norberioId TEXT");
        }
    };

    @Override
    public void clearAllTables() {
        // Does nothing before create().
        if (isCreate()){
            db.clearAllTables();
        }
    }

    @Override
    public void create() {
        // Room finds the path from the file's version to VERSION through these steps. If any step
        // is missing, opening an older file fails.
        db = Room.databaseBuilder(AppUtils.getContext(), UploadingDB.class, NAME)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .build();
        dao = db.getUploadCacheDao();
    }

    @Override
    public <T> T getDao(Class<T> daoClass) {
        // Ignores daoClass and returns the one DAO through an unchecked cast, or null before
        // create().
        return (T) dao;
    }

    @Override
    public boolean isCreate() {
        return db != null;
    }

    /**
     * Both entity classes listed here must match the tables the migrations build. exportSchema
     * false means no schema file is written at build time.
     */
    @Database(entities = {SportUploadingUnit.class, FileUploadingUnit.class}, version = VERSION, exportSchema = false)
    public static abstract class UploadingDB extends RoomDatabase{
        public abstract ISportUploadCacheDao getUploadCacheDao();
    }
}
