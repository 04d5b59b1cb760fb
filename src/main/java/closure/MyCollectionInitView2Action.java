package closure;

import android.view.View;

import com.welraria.user.activity.MyCollectionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the SingleClickAspect: state holds the MyCollectionActivity, the clicked View and the
 * JoinPoint, and proceeding runs MyCollectionActivity.onDeleteClickBody.
 */
public class MyCollectionInitView2Action extends AroundClosure {
    public MyCollectionInitView2Action(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyCollectionActivity.onDeleteClickBody((MyCollectionActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
