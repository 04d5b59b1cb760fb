package com.welraria.sport.media;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.context.AppUtils;
import storage.DbWrapper;

/**
 * Owns the Room database of downloaded project media. The DAO exists only after create().
 */
public class MediaResDbWrapper implements DbWrapper {

    private static final String NAME = "media_res_db";
    private static final int VERSION = 1;

    private MediaDB db;
    private IMediaDao dao;

    @Database(entities = {VideoMedia.class, AudioMedia.class, ConfigMedia.class}, version = VERSION, exportSchema = false)
    public static abstract class MediaDB extends RoomDatabase {
        public abstract IMediaDao getDao();
    }

    @Override
    public void create() {
        db = Room.databaseBuilder(AppUtils.getContext(), MediaDB.class, NAME).build();
        dao = db.getDao();
    }

    @Override
    public boolean isCreate() {
        return db != null;
    }

    /**
     * Only IMediaDao is served; any other type, or a call before create(), yields null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao(Class<T> type) {
        if (IMediaDao.class.equals(type))
            return (T) dao;
        return null;
    }

    @Override
    public void clearAllTables() {
        if (isCreate())
            db.clearAllTables();
    }
}
