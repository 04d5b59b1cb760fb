package closure;

import android.view.View;

import com.welraria.user.custome.AccountLogoutPopWindow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the SingleClickAspect: state holds the AccountLogoutPopWindow, the clicked View and the
 * JoinPoint, and proceeding runs AccountLogoutPopWindow.onLogoutClickBody.
 */
public class LogoutClickClosure extends AroundClosure {
    public LogoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountLogoutPopWindow.onLogoutClickBody((AccountLogoutPopWindow) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
