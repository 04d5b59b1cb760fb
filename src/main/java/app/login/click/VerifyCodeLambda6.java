/*
 * Lets around advice continue into a VerifyCodeFragment handler body; state slots 0 to 2 are cast
 * to fragment, View and JoinPoint before the call, and run returns null.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.VerifyCodeFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeLambda6 extends AroundClosure {

    public VerifyCodeLambda6(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VerifyCodeFragment._lambda$initView$6_aroundBody0((VerifyCodeFragment) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
