package closure;

import android.view.View;

import com.welraria.user.custome.AddFeedbackPopWindow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the SingleClickAspect: state holds the AddFeedbackPopWindow, the clicked View and the
 * JoinPoint, and proceeding runs AddFeedbackPopWindow.onCancelClickBody.
 */
public class FeedbackCancelClickClosure extends AroundClosure {
    public FeedbackCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddFeedbackPopWindow.onCancelClickBody((AddFeedbackPopWindow) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
