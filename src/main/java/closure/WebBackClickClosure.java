package closure;

import android.view.View;

import com.welraria.login.activity.WebViewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the SingleClickAspect: state holds the WebViewActivity, the clicked View and the
 * JoinPoint, and proceeding runs WebViewActivity.backClickBody.
 */
public class WebBackClickClosure extends AroundClosure {
    public WebBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewActivity.backClickBody((WebViewActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
