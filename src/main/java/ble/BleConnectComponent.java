package ble;

import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.SimpleCompInitTask;

/**
 * Bluetooth rope connection: nothing in the app looks up an api of its own, so it registers nothing.
 */
public class BleConnectComponent implements IComponent {

    public final ICompInitTask compInitTask = new SimpleCompInitTask();

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }

    @Override
    public int id() {
        return 4;
    }

    @Override
    public String name() {
        return getClass().getCanonicalName();
    }
}
