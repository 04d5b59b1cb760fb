/*
 * Around closure for a static PwdLoginFragment body that takes no fragment instance; state[0] must
 * be the View and state[1] the JoinPoint.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.PwdLoginFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PwdLoginLambda4 extends AroundClosure {

    public PwdLoginLambda4(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PwdLoginFragment._lambda$initView$4_aroundBody0((View) state[0], (JoinPoint) state[1]);
        return null;
    }
}
