/*
 * Lets AspectJ around advice continue into a CodeLoginFragment body: run reads the fragment, View
 * and JoinPoint stored at construction and always returns null.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.CodeLoginFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CodeLoginLambda6 extends AroundClosure {

    public CodeLoginLambda6(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CodeLoginFragment._lambda$initView$6_aroundBody2((CodeLoginFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
