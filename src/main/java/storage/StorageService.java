package storage;

/**
 * Api-side lookup of the DAOs and databases registered through StorageListener.
 */
public interface StorageService {

    <T> T getDao(Class<T> daoClass);

    DbWrapper getDatabase(Class<?> daoClass);
}
