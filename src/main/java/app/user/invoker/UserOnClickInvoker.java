package app.user.invoker;

import android.view.View;

import com.welraria.user.fragment.UserFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for around advice. run() ignores its argument and calls UserFragment.onClick_aroundBody0
 * with state[0] fragment, state[1] view and state[2] join point.
 */
public class UserOnClickInvoker extends AroundClosure {
    public UserOnClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objects = this.state;
        UserFragment.onClick_aroundBody0((UserFragment) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
