/*
 * Wraps the captured state of another intercepted TimeRopeFragment lambda body so around advice
 * can resume it through run.
 */
package rope.aspect;

import android.view.View;

import com.welraria.rope.fragment.TimeRopeFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class TimeRopeInitView1Call extends AroundClosure {
    public TimeRopeInitView1Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            TimeRopeFragment._lambda$initView$1_aroundBody0((TimeRopeFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        }
        return null;
    }
}
