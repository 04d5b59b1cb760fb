/*
 * Component with id 2 whose init task builds one session relay, storage API, pref registry,
 * session proxy and token proxy, and publishes them in the framework's IoC containers, each keyed
 * by an interface's canonical name. onInitApi puts all five in the api container. onInitCombiner
 * registers the relay's dispatcher, and the storage API and pref registry a second time under
 * other keys, in the combiner container. onInitSelf sets up the network client.
 */
package account;

import com.welraria.base.utils.XUtil;
import com.welraria.framework.FrameworkContext;
import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.framework.ioc.Ioc;

import app.core2.CacheStoreContainer;
import app.core2.ServiceLookup;
import app.network.RetrofitManager;
import app.session.PriorSessionObservable;
import app.session.SessionEventRelay;
import app.session.SessionListener;
import config.AppConfig;
import pref.PrefRegistry;
import storage.StorageApi;
import storage.StorageListener;
import storage.StorageService;

final public class AccountComponent implements IComponent {

    /**
     * The five fields are built once with the task, so the same storageApi and prefRegistry
     * objects are reachable under both their api and combiner keys.
     */
    public final ICompInitTask compInitTask = new SimpleCompInitTask() {

        public final SessionEventRelay sessionRelay = new SessionEventRelay();
        public final StorageApi storageApi = new StorageApi();
        public final PrefRegistry prefRegistry = new PrefRegistry();
        public final SessionProxy sessionProxy = new SessionProxy();
        public final TokenProxy tokenProxy = new TokenProxy();

        @Override
        public void onInitApi(Ioc ioc) {
            super.onInitApi(ioc);
            // The key comes from the imported app.session.SessionListener, which shadows
            // account.SessionListener in this file.
            ioc.registerObject(SessionListener.class.getCanonicalName(), sessionRelay, null);
            ioc.registerObject(StorageService.class.getCanonicalName(), storageApi, null);
            ioc.registerObject(ServiceLookup.class.getCanonicalName(), prefRegistry, null);
            ioc.registerObject(SessionApi.class.getCanonicalName(), sessionProxy, null);
            ioc.registerObject(TokenTransformer.class.getCanonicalName(), tokenProxy, null);
        }

        @Override
        public void onInitCombiner(Ioc ioc) {
            super.onInitCombiner(ioc);
            // The key maps to the relay's dispatcher, not the relay itself; UniAppComponent
            // fetches this object to observe privacy changes.
            ioc.registerObject(PriorSessionObservable.class.getCanonicalName(), sessionRelay.dispatcher, null);
            ioc.registerObject(StorageListener.class.getCanonicalName(), storageApi, null);
            ioc.registerObject(CacheStoreContainer.class.getCanonicalName(), prefRegistry, null);
        }

        @Override
        public void onInitSelf(FrameworkContext base, Ioc api, Ioc combiner) {
            super.onInitSelf(base, api, combiner);
            // With an empty base URL RetrofitManager.init is skipped, so the network client is not
            // set up by this component.
            if (XUtil.isNotEmpty(AppConfig.getBaseUrl())) {
                RetrofitManager.init(base.getApplicationContext(), AppConfig.getBaseUrl());
            }
        }
    };

    @Override
    public int id() {
        // This id is used by the framework to identify the component.
        return 2;
    }

    @Override
    public String name() {
        return AccountComponent.class.getCanonicalName();
    }

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }

}
