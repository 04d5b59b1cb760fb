package dao;

import com.welraria.framework.LZ;

import storage.DbWrapper;
import storage.StorageService;

/**
 * Static access to the DAOs registered with the storage service. The database behind a DAO is
 * created on first use.
 */
public final class DaoLocator {

    private DaoLocator() {
    }

    public static <T> T getDao(Class<T> daoClass) {
        return LZ.apiNonNull(StorageService.class).getDao(daoClass);
    }

    public static DbWrapper getDatabase(Class<?> daoClass) {
        return LZ.apiNonNull(StorageService.class).getDatabase(daoClass);
    }
}
