/*
 * Wraps the captured state of an intercepted FreeRopeFragment lambda body so around advice can
 * resume that body through run.
 */
package rope.aspect;

import android.view.View;

import com.welraria.rope.fragment.FreeRopeFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class FreeRopeInitView0Call extends AroundClosure {
    public FreeRopeInitView0Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            FreeRopeFragment._lambda$initView$0_aroundBody0((FreeRopeFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        }
        return null;
    }
}
