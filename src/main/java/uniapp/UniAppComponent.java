/*
 * Component with id 7 that exposes a UniAppWebHost as the UniAppHost and starts the UniMPSDK after
 * privacy is accepted. Its init task registers the host in the api container. In onInitObserver it
 * subscribes privacyListener, keyed by this component's id, to the PriorSessionObservable that
 * AccountComponent registers. Each accepted privacy change then calls UniAppWebHost.prepare.
 */
package uniapp;

import com.welraria.framework.FrameworkContext;
import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.LZ;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.framework.ioc.Ioc;

import app.context.AppUtils;
import app.session.PriorSessionObservable;
import app.session.SessionObserver;
import app.session.SessionObserverAdapter;

final public class UniAppComponent implements IComponent {

    /**
     * volatile makes a value written in the observer callback visible to reads on other threads.
     */
    public volatile boolean privacyAccepted;

    public final UniAppWebHost webHost = new UniAppWebHost();
    public final SessionObserver privacyListener = new SessionObserverAdapter() {
        @Override
        public void onPrivacyChange(boolean accepted) {
            super.onPrivacyChange(accepted);
            privacyAccepted = accepted;
            // prepare runs on every true notification, not only the first; a false one only
            // records the value.
            if (privacyAccepted) {
                UniAppWebHost.prepare(AppUtils.getContext());
            }
        }
    };

    public final ICompInitTask compInitTask = new SimpleCompInitTask() {

        @Override
        public void onInitApi(Ioc ioc) {
            super.onInitApi(ioc);
            ioc.registerObject(UniAppHost.class.getCanonicalName(), webHost, null);
        }

        @Override
        public void onInitObserver(LZ.IocAccessor lz) {
            // Depends on the PriorSessionObservable that AccountComponent registers in its
            // combiner step being present in the container.
            lz.getNonNull(PriorSessionObservable.class)
                    .registerObserver(UniAppComponent.this.id(), privacyListener);
        }

        @Override
        public void onInitSelf(FrameworkContext base, Ioc api, Ioc combiner) {
            super.onInitSelf(base, api, combiner);
        }

    };

    @Override
    public int id() {
        return 7;
    }

    @Override
    public String name() {
        return UniAppComponent.class.getCanonicalName();
    }

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }
}
