/*
 * AspectJ around-closure for an OpenTeenageModeActivity click. run ignores its args and passes the
 * activity, View and JoinPoint held at state[0], state[1] and state[2] to
 * _lambda$onCreate$0_aroundBody2, then returns null.
 */
package app.lambda.bridge;

import android.view.View;

import com.welraria.user.activity.OpenTeenageModeActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenTeenageModeOnCreate0Action extends AroundClosure {

    public OpenTeenageModeOnCreate0Action(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenTeenageModeActivity._lambda$onCreate$0_aroundBody2((OpenTeenageModeActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
