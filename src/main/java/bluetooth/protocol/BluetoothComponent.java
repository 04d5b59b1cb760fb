/*
 * Registers the Bluetooth component with the framework. It reports a fixed id, gives its canonical
 * class name as name(), and owns the init task built in its constructor.
 */
package bluetooth.protocol;

import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;

/**
 * 蓝牙组件注册信息。
 *
 * 持有组件 id 与 {@link BluetoothInitTask}，供框架在各阶段调用初始化任务。
 *
 */
public class BluetoothComponent implements IComponent {

    public final ICompInitTask compInitTask;

    public BluetoothComponent() {
        // The task keeps this instance so it can read id() when it registers its sign-out
        // observer.
        compInitTask = new BluetoothInitTask(this);
    }

    @Override
    public int id() {
        return 13;
    }

    @Override
    public String name() {
        return this.getClass().getCanonicalName();
    }

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }
}
