/*
 * Around closure bound to a CodeLoginFragment handler body; run passes state[0] as the fragment,
 * state[1] as the View and state[2] as the JoinPoint, then returns null.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.CodeLoginFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CodeLoginLambda7 extends AroundClosure {

    public CodeLoginLambda7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CodeLoginFragment._lambda$initView$7_aroundBody0((CodeLoginFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
