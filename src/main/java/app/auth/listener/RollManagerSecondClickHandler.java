/*
 * Around-advice closure for the second RollManagerActivity click; it mirrors
 * RollManagerClickHandler but calls _lambda$initView$2_aroundBody2 instead.
 */
package app.auth.listener;

import android.view.View;

import com.welraria.auth.activity.RollManagerActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RollManagerSecondClickHandler extends AroundClosure {
    public RollManagerSecondClickHandler(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state is unpacked as activity, View and JoinPoint; any other order fails the casts.
        RollManagerActivity._lambda$initView$2_aroundBody2((RollManagerActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
