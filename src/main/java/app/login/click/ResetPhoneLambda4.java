/*
 * AspectJ around closure for a ResetPhoneFragment handler; run ignores its argument array, casts
 * the stored state to fragment, View and JoinPoint, calls the static body, and returns null.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.ResetPhoneFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetPhoneLambda4 extends AroundClosure {

    public ResetPhoneLambda4(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetPhoneFragment._lambda$initView$4_aroundBody2((ResetPhoneFragment) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
