/*
 * Around closure for a static ResetPwdFragment body taking no fragment instance; run casts
 * state[0] to the View and state[1] to the JoinPoint.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.ResetPwdFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetPwdLambda3 extends AroundClosure {

    public ResetPwdLambda3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetPwdFragment._lambda$initView$3_aroundBody0((View) state[0], (JoinPoint) state[1]);
        return null;
    }
}
