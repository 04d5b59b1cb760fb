/*
 * Framework component that wires cross-module services and SDKs at three init stages. At API
 * registration it publishes a DeepLinkRouter under ForceMainProvider's name. At observer setup it
 * gives TokenTransformer a StringCodec and SessionApi a TokenManager, and it registers LogTagPrefs
 * in CacheStoreContainer under LogTagStore's name. At self-init it hands the application context
 * to Helper and Rengis.
 */
package app.core;

import android.app.Application;

import app.core2.CacheStoreContainer;
import app.deeplink.DeepLinkRouter;
import account.SessionApi;
import account.TokenTransformer;

import cn.welraria.ai.util.Rengis;

import com.welraria.framework.FrameworkContext;
import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.LZ;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.framework.ioc.Ioc;
import com.secneo.sdk.Helper;

import l2.ForceMainProvider;

public class SdkInitComponent implements IComponent {

    public final ICompInitTask compInitTask = new SimpleCompInitTask() {
        @Override
        public void onInitApi(Ioc api) {
            super.onInitApi(api);
            api.registerObject(ForceMainProvider.class.getCanonicalName(),
                    new DeepLinkRouter(), null);
        }

        @Override
        public void onInitObserver(LZ.IocAccessor iocAccessor) {
            super.onInitObserver(iocAccessor);
            //配置业务互调实现
            LZ.apiNonNull(TokenTransformer.class).setDelegate(new StringCodec());
            // TokenManager reads the saved tokens from the UserInfo2 service in its constructor,
            // so that service must already be available at this stage.
            LZ.apiNonNull(SessionApi.class).setListener(new TokenManager());
            iocAccessor.getNonNull(CacheStoreContainer.class)
                    .register(LogTagStore.class.getCanonicalName(), new LogTagPrefs());
        }

        @Override
        public void onInitSelf(FrameworkContext context, Ioc self, Ioc api) {
            super.onInitSelf(context, self, api);
            // Helper.install takes an Application, so the application context is cast.
            Helper.install((Application) context.getApplicationContext());
            Rengis.it(context.getApplicationContext());

        }
    };

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }

    @Override
    public String name() {
        return getClass().getCanonicalName();
    }

    @Override
    public int id() {
        return 9;
    }
}
