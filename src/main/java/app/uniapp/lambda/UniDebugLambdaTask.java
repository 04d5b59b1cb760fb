/*
 * Lets AspectJ around advice proceed into UniDebugActivity._lambda$onCreate$0_aroundBody0, passing
 * the activity, clicked View and JoinPoint from state slots 0 to 2; returns null.
 */
package app.uniapp.lambda;

import android.view.View;

import com.welraria.uniapp.UniDebugActivity;

public class UniDebugLambdaTask extends org.aspectj.runtime.internal.AroundClosure {

    public UniDebugLambdaTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            UniDebugActivity._lambda$onCreate$0_aroundBody0((UniDebugActivity) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        }
        return null;
    }
}
