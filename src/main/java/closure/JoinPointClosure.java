package closure;

import android.view.View;

import com.welraria.client.debug.SuperUserActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the SingleClickAspect: state holds the SuperUserActivity, the clicked View and the
 * JoinPoint, and proceeding runs SuperUserActivity.onBackClickAroundBody.
 */
public class JoinPointClosure extends AroundClosure {
    public JoinPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SuperUserActivity.onBackClickAroundBody((SuperUserActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
