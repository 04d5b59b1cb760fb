/*
 * Lets AspectJ around advice replay an AccountSettingActivity click. run ignores its own args,
 * calls onClick on the activity in state[0] with the View in state[1], and returns null.
 */
package app.lambda.bridge;

import android.view.View;

import com.welraria.user.activity.AccountSettingActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingClickAction extends AroundClosure {

    public AccountSettingClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((AccountSettingActivity)state[0]).onClick((View)state[1]);
        return null;
    }
}
