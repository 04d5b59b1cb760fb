/*
 * Around-advice closure for a click on RollAuthListActivity; run ignores its argument and replays
 * the click by passing the captured state to the activity's woven body method.
 */
package app.auth.listener;

import android.view.View;

import com.welraria.auth.activity.RollAuthListActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RollAuthListClickHandler extends AroundClosure {
    public RollAuthListClickHandler(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the activity, the clicked View and the JoinPoint in that
        // order, or these casts fail.
        RollAuthListActivity._lambda$initView$3_aroundBody0((RollAuthListActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
