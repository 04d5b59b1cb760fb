/*
 * AspectJ around closure whose run replays SportDescriptionActivity.closeActivityBody with the
 * activity, view and join point held in its state.
 */
package app.action;

import android.view.View;

import com.welraria.train.activity.SportDescriptionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportDescriptionCloseHandler extends AroundClosure {
    public SportDescriptionCloseHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body returns nothing, so run yields null; state needs at least three slots or the
        // indexing throws.
        SportDescriptionActivity.closeActivityBody((SportDescriptionActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
