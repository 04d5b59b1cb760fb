/*
 * AspectJ around closure whose run replays ScoreDescriptionActivity.closeActivityBody with the
 * activity, view and join point held in its state.
 */
package app.action;

import android.view.View;

import com.welraria.train.activity.ScoreDescriptionActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScoreDescriptionHandler extends AroundClosure {
    public ScoreDescriptionHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 2 must hold those three types in that order, or a cast throws; the args
        // parameter is unused.
        ScoreDescriptionActivity.closeActivityBody((ScoreDescriptionActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
