/*
 * IContainer typed to CacheStore items, adding no members of its own.
 */
package app.core2;

import com.welraria.framework.IContainer;

public interface CacheStoreContainer extends IContainer<CacheStore> {

}
