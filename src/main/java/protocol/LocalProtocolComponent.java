/*
 * Registers this module's services and its session hook through one init task. onInitApi puts a
 * MainActivityRouter and a CloudCompetitionStarter into the Ioc, each keyed by its interface's
 * canonical name. onInitObserver subscribes the sign-out observer to the PriorSessionObservable,
 * and that observer reposts each sign-out as a ForceLogoutEvent on RxBus.
 */
package protocol;

import com.hwangjr.rxbus.RxBus;
import com.welraria.data.event.ForceLogoutEvent;
import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.LZ;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.framework.ioc.Ioc;

import api.CloudCompetitionApi;
import app.session.PriorSessionObservable;
import app.session.SessionObserver;
import app.session.SessionObserverAdapter;
import navigator.MainActivityNavigator;

/**
 * The in-app protocol between modules: registers the main-screen navigator and the cloud
 * competition starter, and turns a session sign-out into the ForceLogoutEvent that the main
 * screen handles.
 */
public class LocalProtocolComponent implements IComponent {

    private final SessionObserver signOutObserver = new SessionObserverAdapter() {
        @Override
        public void onSignOut(int expireType) {
            super.onSignOut(expireType);
            // The expireType is passed through unchanged, so RxBus subscribers receive the same
            // value the session reported.
            RxBus.get().post(new ForceLogoutEvent(expireType));
        }
    };

    public final ICompInitTask compInitTask = new SimpleCompInitTask() {
        @Override
        public void onInitApi(Ioc api) {
            super.onInitApi(api);
            // The key is the interface's canonical name, so renaming or moving either interface
            // changes the key it is registered under.
            api.registerObject(MainActivityNavigator.class.getCanonicalName(), new MainActivityRouter(), null);
            api.registerObject(CloudCompetitionApi.class.getCanonicalName(), new CloudCompetitionStarter(), null);
        }

        @Override
        public void onInitObserver(LZ.IocAccessor accessor) {
            super.onInitObserver(accessor);
            // The observer is registered under the value returned by id(), so changing that value
            // changes this registration's key.
            accessor.getNonNull(PriorSessionObservable.class)
                    .registerObserver(LocalProtocolComponent.this.id(), signOutObserver);
        }
    };

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }

    @Override
    public int id() {
        // The same value keys the sign-out observer's registration in onInitObserver.
        return 6;
    }

    @Override
    public String name() {
        return getClass().getCanonicalName();
    }
}
