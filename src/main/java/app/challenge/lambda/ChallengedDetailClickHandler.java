/*
 * Wraps a ChallengedDetailActivity click as an AspectJ around-closure; run ignores its args and
 * calls _lambda$init$1_aroundBody0 with the activity, View and JoinPoint held in state.
 */
package app.challenge.lambda;

import android.view.View;

import com.welraria.pk.activity.ChallengedDetailActivity;

import org.aspectj.runtime.internal.AroundClosure;

public class ChallengedDetailClickHandler extends AroundClosure {

	public ChallengedDetailClickHandler(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// state must hold the activity, the clicked View and the JoinPoint at indexes 0, 1 and 2,
		// or the casts fail.
		ChallengedDetailActivity._lambda$init$1_aroundBody0((ChallengedDetailActivity) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
