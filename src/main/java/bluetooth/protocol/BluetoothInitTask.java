/*
 * Connects the Bluetooth component to the framework's start-up phases and to the user session. The
 * constructor creates one BluetoothApiImpl, one BluetoothPrefs cache and a SignOutObserver that
 * holds this task, so the observer later acts on these same instances. onInitApi publishes the API
 * object in the Ioc container under the IBluetoothApi name. onInitObserver registers the cache
 * under the LastDeviceStore name and subscribes the observer to session events.
 */
package bluetooth.protocol;

import app.core2.CacheStoreContainer;
import app.device2.BluetoothPrefs;
import app.device2.LastDeviceStore;
import app.session.PriorSessionObservable;
import app.session.SessionObserverAdapter;

import com.welraria.bluetooth.BluetoothApiImpl;
import com.welraria.bluetooth.IBluetoothApi;
import com.welraria.framework.LZ;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.framework.ioc.Ioc;

/**
 * 蓝牙组件的初始化任务实现。
 *
 * <ul>
 *     <li>初始化阶段注册 {@link BluetoothApiImpl}。</li>
 *     <li>注册本地缓存与登出观察者，登出时释放蓝牙 API 并清空缓存。</li>
 * </ul>
 *
 */
public class BluetoothInitTask extends SimpleCompInitTask {

    private final BluetoothComponent component;
    public final BluetoothApiImpl bluetoothApi;
    public final BluetoothPrefs dataCache;
    public final SessionObserverAdapter signOutListener;

    public BluetoothInitTask(BluetoothComponent component) {
        this.bluetoothApi = new BluetoothApiImpl();
        this.dataCache = new BluetoothPrefs();
        this.signOutListener = new SignOutObserver(this);
        this.component = component;
    }

    @Override
    public void onInitApi(Ioc ioc) {
        super.onInitApi(ioc);
        ioc.registerObject(IBluetoothApi.class.getCanonicalName(), bluetoothApi, null);
    }

    @Override
    public void onInitObserver(LZ.IocAccessor accessor) {
        super.onInitObserver(accessor);
        accessor.getNonNull(CacheStoreContainer.class)
                .register(LastDeviceStore.class.getCanonicalName(), dataCache);
        accessor.getNonNull(PriorSessionObservable.class)
                .registerObserver(component.id(), signOutListener);
    }
}
