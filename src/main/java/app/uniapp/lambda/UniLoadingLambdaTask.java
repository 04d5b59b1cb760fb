/*
 * Lets AspectJ around advice proceed into UniLoadingActivity._lambda$showUniDialog$1_aroundBody0,
 * passing the activity, clicked View and JoinPoint from state slots 0 to 2; returns null.
 */
package app.uniapp.lambda;

import android.view.View;

import com.welraria.uniapp.UniLoadingActivity;

public class UniLoadingLambdaTask extends org.aspectj.runtime.internal.AroundClosure {

    public UniLoadingLambdaTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            UniLoadingActivity._lambda$showUniDialog$1_aroundBody0((UniLoadingActivity) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        }
        return null;
    }
}
