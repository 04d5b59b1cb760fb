package app.task.lambda;

import android.view.View;

import com.welraria.task.activity.SpecialTrainDetailActivity;

import fb.a;

public class SpecialTrainDetailClickHandler6 extends a {

	public SpecialTrainDetailClickHandler6(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// state must be activity, View and db.a, in that order. Other types fail the casts.
		SpecialTrainDetailActivity._lambda$initView$6_aroundBody0((SpecialTrainDetailActivity) state[0], (View) state[1], (db.a) state[2]);
		return null;
	}
}
