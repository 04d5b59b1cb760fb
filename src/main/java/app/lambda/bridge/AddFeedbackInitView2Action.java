/*
 * AspectJ around-closure for an AddFeedbackActivity click. run ignores its args, casts state[0],
 * state[1] and state[2] to the activity, View and JoinPoint, and passes them to
 * handleInitView2Click; other orders make the casts throw.
 */
package app.lambda.bridge;

import android.view.View;

import com.welraria.user.activity.AddFeedbackActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddFeedbackInitView2Action extends AroundClosure {

    public AddFeedbackInitView2Action(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddFeedbackActivity.handleInitView2Click((AddFeedbackActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
