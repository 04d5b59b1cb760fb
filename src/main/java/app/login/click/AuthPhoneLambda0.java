/*
 * Holds the arguments of one AuthPhoneFragment handler as an AspectJ around closure; run ignores
 * its parameter, reads the stored fragment, View and JoinPoint, and calls the static body.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.AuthPhoneFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthPhoneLambda0 extends AroundClosure {

    public AuthPhoneLambda0(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AuthPhoneFragment._lambda$initView$0_aroundBody2((AuthPhoneFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
