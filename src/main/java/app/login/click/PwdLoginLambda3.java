/*
 * Lets AspectJ advice proceed into a PwdLoginFragment handler body, passing the stored fragment,
 * View and JoinPoint through casts of state slots 0 to 2.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.PwdLoginFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PwdLoginLambda3 extends AroundClosure {

    public PwdLoginLambda3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PwdLoginFragment._lambda$initView$3_aroundBody2((PwdLoginFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
