/*
 * Sport component that the app framework loads: it reports a fixed name and id and supplies an
 * init task. When the framework calls onInitObserver, the task registers two session observers and
 * several storage and preference wrappers, each keyed by the canonical name of its interface. One
 * observer cleans exercise records on sign-in and, for negative sign-out causes, also clears
 * backups and runtime preferences. The other starts an SDK call once privacy is agreed. Both
 * observers are fields, so each lives as long as its owner.
 */
package com.welraria.sport;

import androidx.annotation.Keep;

import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.LZ;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.sport.impl.record.IRecordDao;
import com.welraria.sport.impl.record.MediaRecordDbWrapper;
import com.welraria.sport.media.IMediaDao;
import com.welraria.sport.media.MediaResDbWrapper;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.sport.prefs.ISportRuntimePref;
import com.welraria.sport.prefs.ISportStatePref;
import com.welraria.sport.prefs.SportDebugPrefWrapper;
import com.welraria.sport.prefs.SportRuntimePrefWrapper;
import com.welraria.sport.prefs.SportStatePrefWrapper;
import com.welraria.sport.sdk.ExerciseRecordManager;
import com.welraria.sport.sdk.SportSdk;

import app.session.PriorSessionObservable;
import app.session.SessionObserver;
import app.session.SessionObserverAdapter;

import storage.StorageListener;

import app.core2.CacheStoreContainer;
import app.core2.Services;

import app.context.AppUtils;

@Keep
public final class CompSportImpl implements IComponent {

    /**
     * Registered under id() in onInitObserver. Each override calls super first so the adapter's
     * base handling runs before the cleanup.
     */
    private final SessionObserver appStateObserver = new SessionObserverAdapter() {
        @Override
        public void onSignIn(String userId) {
            super.onSignIn(userId);
            // Runs on every sign-in, so record cleanup does not depend on an earlier sign-out
            // having happened.
            ExerciseRecordManager.cleanAfter14();
        }

        @Override
        public void onSignOut(int cause) {
            super.onSignOut(cause);
            // Only a negative cause runs the full cleanup. For example, cause -1 clears the
            // backup, runs cleanAfter14 and empties the runtime preferences, while cause 0 or 1
            // does none of these.
            if (cause < 0) {
                ExerciseRecordManager.clearBackup();
                ExerciseRecordManager.cleanAfter14();
                Services.getService(ISportRuntimePref.class).clear();
            }
        }
    };

    private final ICompInitTask initTask = new SimpleCompInitTask() {
        // Kept inside the init task, so it is created once per task instance and registered at the
        // end of onInitObserver.
        private final SessionObserver stateObserver = new SessionObserverAdapter() {
            @Override
            public void onPrivacyChange(boolean agreed) {
                super.onPrivacyChange(agreed);
                // Declining privacy does nothing here; only agreement triggers the SDK call, which
                // passes a null second argument.
                if (agreed) {
                    SportSdk.getSdkAIFps(AppUtils.getContext(), null);
                }
            }
        };

        @Override
        public void onInitObserver(LZ.IocAccessor ah) {
            super.onInitObserver(ah);
            // Keys the observer by this component's id, so id() must return the same value on
            // every call.
            ah.getNonNull(PriorSessionObservable.class).registerObserver(CompSportImpl.this.id(), CompSportImpl.this.appStateObserver);
            ah.getNonNull(StorageListener.class).register(IMediaDao.class.getCanonicalName(), new MediaResDbWrapper());
            ah.getNonNull(StorageListener.class).register(IRecordDao.class.getCanonicalName(), new MediaRecordDbWrapper());
            // Each wrapper is keyed by the canonical name of the interface it implements; for
            // example, SportRuntimePrefWrapper is stored under ISportRuntimePref's name.
            ah.getNonNull(CacheStoreContainer.class).register(ISportRuntimePref.class.getCanonicalName(), new SportRuntimePrefWrapper());
            ah.getNonNull(CacheStoreContainer.class).register(ISportStatePref.class.getCanonicalName(), new SportStatePrefWrapper());
            ah.getNonNull(StorageListener.class).register(IMediaDao.class.getCanonicalName(), new MediaResDbWrapper());
            ah.getNonNull(CacheStoreContainer.class).register(ISportDebugPref.class.getCanonicalName(), new SportDebugPrefWrapper());
            // The privacy observer is registered last, after all stores are in place, under the negated
            // id: the registry keeps only the first observer per id.
            ah.getNonNull(PriorSessionObservable.class).registerObserver(-CompSportImpl.this.id(), stateObserver);
        }
    };

    @Override
    public String name() {
        // Derived from the class's canonical name, so renaming or moving the class changes the
        // component name.
        return CompSportImpl.class.getCanonicalName();
    }

    @Override
    public int id() {
        // Fixed component id. The observers are registered under it and its negation, so it must stay constant.
        return 5;
    }

    @Override
    public ICompInitTask initTask() {
        return initTask;
    }
}
