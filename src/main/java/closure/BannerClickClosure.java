package closure;

import android.view.View;

import com.welraria.login.activity.BannerClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the SingleClickAspect: state holds the BannerClickListener, the clicked View and the
 * JoinPoint, and proceeding runs BannerClickListener.onClickBody.
 */
public class BannerClickClosure extends AroundClosure {
    public BannerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BannerClickListener.onClickBody((BannerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
