package app.user.invoker;

import android.view.View;

import com.welraria.user.fragment.UserFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for around advice. run() ignores its argument and calls UserFragment.onClick
 * on state[0] with the view in state[1] (state[2] is the join point).
 */
public class UserOnClickInvoker extends AroundClosure {
    public UserOnClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objects = this.state;
        ((UserFragment) objects[0]).onClick((View) objects[1]);
        return null;
    }
}
