package storage;

import com.welraria.framework.IContainer;

/**
 * Combiner-side registry: components register their DbWrapper under the canonical name of each
 * DAO interface it serves.
 */
public interface StorageListener extends IContainer<DbWrapper> {

}
