/*
 * Around closure for a static ResetPhoneFragment body with no fragment argument; run passes
 * state[0] as the View and state[1] as the JoinPoint.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.ResetPhoneFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetPhoneLambda5 extends AroundClosure {

    public ResetPhoneLambda5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetPhoneFragment._lambda$initView$5_aroundBody0((View) state[0], (JoinPoint) state[1]);
        return null;
    }
}
