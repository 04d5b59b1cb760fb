package closure;

import android.view.View;

import com.welraria.user.custome.RevokeRightWindow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the SingleClickAspect: state holds the RevokeRightWindow, the clicked View and the
 * JoinPoint, and proceeding runs RevokeRightWindow.onEnsureClickBody.
 */
public class EnsureClickClosure extends AroundClosure {
    public EnsureClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RevokeRightWindow.onEnsureClickBody((RevokeRightWindow) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
