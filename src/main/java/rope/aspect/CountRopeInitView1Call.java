/*
 * Wraps the captured state of another intercepted CountRopeFragment lambda body so around advice
 * can resume it through run.
 */
package rope.aspect;

import android.view.View;

import com.welraria.rope.fragment.CountRopeFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class CountRopeInitView1Call extends AroundClosure {
    public CountRopeInitView1Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            CountRopeFragment._lambda$initView$1_aroundBody0((CountRopeFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        }
        return null;
    }
}
