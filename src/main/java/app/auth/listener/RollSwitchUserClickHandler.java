package app.auth.listener;

import android.view.View;

import com.welraria.auth.activity.RollSwitchUserActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure whose run ignores its argument and replays the call held in state: [0] activity, [1]
 * clicked View, [2] JoinPoint.
 */
public class RollSwitchUserClickHandler extends AroundClosure {
    public RollSwitchUserClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // fb.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        RollSwitchUserActivity._lambda$initView$1_aroundBody0((RollSwitchUserActivity) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
