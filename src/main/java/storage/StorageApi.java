package storage;

import app.registry.NamedRegistry;

/**
 * Registered by AccountComponent as both StorageService (api) and StorageListener (combiner).
 * A wrapper's database is created on the first request for one of its DAO types.
 */
public class StorageApi extends NamedRegistry<DbWrapper> implements StorageService, StorageListener {

    @Override
    public <T> T getDao(Class<T> daoClass) {
        DbWrapper wrapper = getDatabase(daoClass);
        return wrapper == null ? null : wrapper.getDao(daoClass);
    }

    @Override
    public synchronized DbWrapper getDatabase(Class<?> daoClass) {
        DbWrapper wrapper = entries.get(daoClass.getCanonicalName());
        if (wrapper == null) {
            throw new RuntimeException("should register dao: " + daoClass.getSimpleName() + " in combiner");
        }
        if (!wrapper.isCreate()) {
            wrapper.create();
        }
        return wrapper;
    }
}
