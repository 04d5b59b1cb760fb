package app.auth.listener;

import android.view.View;

import com.welraria.auth.activity.RollManagerActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure whose run ignores its argument and replays the call held in state: [0] activity, [1]
 * clicked View, [2] JoinPoint.
 */
public class RollManagerSecondClickHandler extends AroundClosure {
    public RollManagerSecondClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // fb.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        RollManagerActivity._lambda$initView$2_aroundBody2((RollManagerActivity) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
