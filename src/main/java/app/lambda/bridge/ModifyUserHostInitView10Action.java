/*
 * AspectJ around-closure for a ModifyUserHostActivity click. run ignores its args, casts
 * state[0..2] to the activity, View and JoinPoint, and passes them to handleInitView10Click; any
 * other order makes the casts throw.
 */
package app.lambda.bridge;

import android.view.View;

import com.welraria.user.activity.ModifyUserHostActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyUserHostInitView10Action extends AroundClosure {

    public ModifyUserHostInitView10Action(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModifyUserHostActivity.handleInitView10Click((ModifyUserHostActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
