/*
 * Registers this module's share objects with the Ioc container during API initialisation.
 * PkShareHandler's canonical name maps to a ChallengeDetailHandler, and ShareListener's maps to a
 * new UniShareListener. The component is identified by id 13 and its canonical class name.
 */
package app.pk.component;

import com.welraria.framework.ICompInitTask;
import com.welraria.share.UniShareListener;
import com.welraria.framework.IComponent;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.framework.ioc.Ioc;

import app.share.api.ShareListener;

public final class PkShareComponent implements IComponent {
    /**
     * The same task is returned on every initTask call, so the handler is created once per
     * component.
     */
    public final ICompInitTask compInitTask = new SimpleCompInitTask() {
        public final ChallengeDetailHandler pkHandler = new ChallengeDetailHandler();
        @Override
        public void onInitApi(Ioc ioc) {
            super.onInitApi(ioc);
            ioc.registerObject(PkShareHandler.class.getCanonicalName(), pkHandler, null);
            ioc.registerObject(ShareListener.class.getCanonicalName(), new UniShareListener(), null);
        }
    };
    @Override
    public int id() {
        return 13;
    }

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }

    @Override
    public String name() {
        return PkShareComponent.class.getCanonicalName();
    }
}
