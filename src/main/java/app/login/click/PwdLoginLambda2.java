/*
 * Around closure for a PwdLoginFragment handler: run reads the fragment, View and JoinPoint
 * captured at construction rather than its argument array, then calls the body.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.PwdLoginFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PwdLoginLambda2 extends AroundClosure {

    public PwdLoginLambda2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PwdLoginFragment._lambda$initView$2_aroundBody4((PwdLoginFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
