/*
 * AspectJ around-closure for a SpecialTrainDetailActivity click; run ignores args and calls
 * _lambda$initView$6_aroundBody0 with the activity, View and JoinPoint held in state.
 */
package app.task.lambda;

import android.view.View;

import com.welraria.task.activity.SpecialTrainDetailActivity;

import org.aspectj.runtime.internal.AroundClosure;

public class SpecialTrainDetailClickHandler6 extends AroundClosure {

	public SpecialTrainDetailClickHandler6(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// state indexes 0, 1 and 2 must match the cast types, or a ClassCastException follows.
		SpecialTrainDetailActivity._lambda$initView$6_aroundBody0((SpecialTrainDetailActivity) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
