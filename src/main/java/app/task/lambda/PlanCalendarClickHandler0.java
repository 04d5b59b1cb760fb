package app.task.lambda;

import android.view.View;

import com.welraria.task.activity.PlanCalendarActivity;

import fb.a;

public class PlanCalendarClickHandler0 extends a {

	public PlanCalendarClickHandler0(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Casts state[0..2] to activity, View and db.a. A shorter array throws
		// ArrayIndexOutOfBoundsException.
		PlanCalendarActivity._lambda$initView$0_aroundBody2((PlanCalendarActivity) state[0], (View) state[1], (db.a) state[2]);
		return null;
	}
}
