/*
 * AspectJ around-closure for a PlanCalendarActivity click; run ignores args and calls
 * _lambda$initView$0_aroundBody2 with the activity, View and JoinPoint held in state.
 */
package app.task.lambda;

import android.view.View;

import com.welraria.task.activity.PlanCalendarActivity;

import org.aspectj.runtime.internal.AroundClosure;

public class PlanCalendarClickHandler0 extends AroundClosure {

	public PlanCalendarClickHandler0(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The casts require state ordered as activity, View, JoinPoint.
		PlanCalendarActivity._lambda$initView$0_aroundBody2((PlanCalendarActivity) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
