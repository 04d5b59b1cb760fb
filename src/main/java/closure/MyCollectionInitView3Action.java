package closure;

import android.view.View;

import com.welraria.user.activity.MyCollectionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the SingleClickAspect: state holds the MyCollectionActivity, the clicked View and the
 * JoinPoint, and proceeding runs MyCollectionActivity.onBackClickBody.
 */
public class MyCollectionInitView3Action extends AroundClosure {
    public MyCollectionInitView3Action(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyCollectionActivity.onBackClickBody((MyCollectionActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
