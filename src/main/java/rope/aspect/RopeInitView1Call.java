/*
 * Wraps the captured state of an intercepted RopeFragment lambda body so around advice can resume
 * that body through run.
 */
package rope.aspect;

import android.view.View;

import com.welraria.rope.fragment.RopeFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class RopeInitView1Call extends AroundClosure {
    public RopeInitView1Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            RopeFragment._lambda$initView$1_aroundBody8((RopeFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        }
        return null;
    }
}
