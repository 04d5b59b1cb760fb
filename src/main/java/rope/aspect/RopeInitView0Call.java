/*
 * Wraps the captured state of an intercepted RopeFragment lambda body that takes no fragment
 * instance, so around advice can resume it.
 */
package rope.aspect;

import android.view.View;

import com.welraria.rope.fragment.RopeFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class RopeInitView0Call extends AroundClosure {
    public RopeInitView0Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            RopeFragment._lambda$initView$0_aroundBody10((View) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        }
        return null;
    }
}
