/*
 * Registers the sport upload cache database with the framework's storage listener while the
 * component initialises. The framework gets compInitTask from initTask, and its onInitObserver
 * registers one UploadingDbWrapper under the canonical name of ISportUploadCacheDao.
 */
package app.train.upload;

import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.LZ;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.train.db.ISportUploadCacheDao;
import com.welraria.train.db.UploadingDbWrapper;

import storage.StorageListener;

public class UploadComponent implements IComponent {

    public final ICompInitTask compInitTask = new SimpleCompInitTask() {
        public final UploadingDbWrapper uploadingDb = new UploadingDbWrapper();

        @Override
        public void onInitObserver(LZ.IocAccessor ac) {
            super.onInitObserver(ac);
            // super runs first so the base task finishes its own observer setup before the
            // registration.
            ac.getNonNull(StorageListener.class)
                    .register(ISportUploadCacheDao.class.getCanonicalName(), uploadingDb);
        }
    };

    @Override
    public int id() {
        return 12;
    }

    @Override
    public String name() {
        // Uses the runtime class, so a subclass reports its own name.
        return getClass().getCanonicalName();
    }

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }
}
