package app.user.invoker;

import android.view.View;

import com.welraria.user.fragment.ModifyUserFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for around advice. run() ignores its argument and calls the fragment's onClick with
 * state[1] as the view (state[0] is the fragment, state[2] the join point).
 */
public class ModifyUserOnClickInvoker extends AroundClosure {
    public ModifyUserOnClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objects = this.state;
        ((ModifyUserFragment) objects[0]).onClick((View) objects[1]);
        return null;
    }
}
