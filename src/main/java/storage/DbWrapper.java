package storage;

/**
 * One Room database behind the storage registry. StorageApi calls create() once, on the first
 * request for one of the DAO types the wrapper is registered under.
 */
public interface DbWrapper {

    void create();

    boolean isCreate();

    <T> T getDao(Class<T> daoClass);

    void clearAllTables();
}
