/*
 * Registers storage with the framework when this component starts: one NorberioDbWrapper under
 * three DAO keys, then four preference objects keyed by class name. The work happens in the init
 * task's onInitObserver, using services taken from the IoC accessor.
 */
package database;

import com.welraria.data.db.IFirstRecordDateDao;
import com.welraria.data.db.INorberioConfigDao;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.prefs.UserPrefWrapper;
import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.LZ;
import com.welraria.framework.SimpleCompInitTask;

import app.core2.CacheStoreContainer;
import config.ClientConfig;
import service.PkShareService;
import storage.StorageListener;
import user.ExerciserSettingsProvider;
import user.UserInfo2;

/**
 * Registers the exerciser database under its three DAO types, and the account, client, global and
 * per-exerciser preference stores. It runs before SdkInitComponent, whose TokenManager reads
 * UserInfo2.
 */
public class DatabaseComponent implements IComponent {

    public final ICompInitTask compInitTask = new SimpleCompInitTask() {
        // A single wrapper backs all three DAO keys, so they share one Room database and one
        // created-or-not state.
        public final NorberioDbWrapper norberioDb = new NorberioDbWrapper();

        @Override
        public void onInitObserver(LZ.IocAccessor accessor) {
            // The parent hook runs before any registration.
            super.onInitObserver(accessor);
            StorageListener storage = accessor.getNonNull(StorageListener.class);
            storage.register(INorberioDao.class.getCanonicalName(), norberioDb);
            storage.register(INorberioConfigDao.class.getCanonicalName(), norberioDb);
            storage.register(IFirstRecordDateDao.class.getCanonicalName(), norberioDb);

            CacheStoreContainer prefs = accessor.getNonNull(CacheStoreContainer.class);
            // Keys are canonical class names; the last entry is keyed by ExerciserSettingsProvider
            // but stores a UserPrefWrapper.
            prefs.register(UserInfo2.class.getCanonicalName(), new UserInfo2());
            prefs.register(ClientConfig.class.getCanonicalName(), new ClientConfig());
            prefs.register(PkShareService.class.getCanonicalName(), new PkShareService());
            prefs.register(ExerciserSettingsProvider.class.getCanonicalName(), new UserPrefWrapper());
        }
    };

    @Override
    public ICompInitTask initTask() {
        // Returns the same task instance on every call.
        return compInitTask;
    }

    @Override
    public int id() {
        return 3;
    }

    @Override
    public String name() {
        return getClass().getCanonicalName();
    }
}
