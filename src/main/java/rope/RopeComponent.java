package rope;

import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.SimpleCompInitTask;

/**
 * Jump rope: the rope screens reach their services directly, so it registers nothing.
 */
public class RopeComponent implements IComponent {

    public final ICompInitTask compInitTask = new SimpleCompInitTask();

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }

    @Override
    public int id() {
        return 8;
    }

    @Override
    public String name() {
        return getClass().getCanonicalName();
    }
}
