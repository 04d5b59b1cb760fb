package database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welraria.data.bean.FirstRecordDate;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.NorberioConfig;
import com.welraria.data.db.IFirstRecordDateDao;
import com.welraria.data.db.INorberioConfigDao;
import com.welraria.data.db.INorberioDao;

import app.context.AppUtils;
import storage.DbWrapper;

/**
 * Owns the Room database for the local exercisers (Norberio), their settings rows and the cached
 * first record dates. DatabaseComponent registers it under each of the three DAO types.
 */
public class NorberioDbWrapper implements DbWrapper {

    private static final String NAME = "norberio_db";
    private static final int VERSION = 1;

    private NorberioDB db;

    @Database(entities = {Norberio.class, NorberioConfig.class, FirstRecordDate.class}, version = VERSION, exportSchema = false)
    public static abstract class NorberioDB extends RoomDatabase {
        public abstract INorberioDao getNorberioDao();

        public abstract INorberioConfigDao getNorberioConfigDao();

        public abstract IFirstRecordDateDao getFirstRecordDateDao();
    }

    @Override
    public void create() {
        // The exerciser screens write the table on the main thread (RollBindViewModel caches the
        // list after observing on it).
        db = Room.databaseBuilder(AppUtils.getContext(), NorberioDB.class, NAME).allowMainThreadQueries().build();
    }

    @Override
    public boolean isCreate() {
        return db != null;
    }

    /**
     * Null before create() and for a type this database does not hold.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao(Class<T> daoClass) {
        if (db == null) {
            return null;
        }
        if (INorberioDao.class.equals(daoClass)) {
            return (T) db.getNorberioDao();
        }
        if (INorberioConfigDao.class.equals(daoClass)) {
            return (T) db.getNorberioConfigDao();
        }
        if (IFirstRecordDateDao.class.equals(daoClass)) {
            return (T) db.getFirstRecordDateDao();
        }
        return null;
    }

    @Override
    public void clearAllTables() {
        if (isCreate()) {
            db.clearAllTables();
        }
    }
}
