/*
 * Around closure that lets advice proceed into a ResetPwdFragment body; the state array must hold
 * fragment, View and JoinPoint in that order for the casts in run.
 */
package app.login.click;

import android.view.View;

import com.welraria.login.fragment.ResetPwdFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetPwdLambda2 extends AroundClosure {

    public ResetPwdLambda2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetPwdFragment._lambda$initView$2_aroundBody2((ResetPwdFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
