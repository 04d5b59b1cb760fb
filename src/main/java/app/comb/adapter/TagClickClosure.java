/*
 * Closure that SingleClickAspect runs when a tag click may go ahead. It casts state back into the
 * TagClickListener, the view and the join point and calls
 * ExerciseTagAdapter.TagClickListener.handleClick.
 */
package app.comb.adapter;

import android.view.View;

public class TagClickClosure extends org.aspectj.runtime.internal.AroundClosure {
    public TagClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ExerciseTagAdapter.TagClickListener.handleClick(((ExerciseTagAdapter.TagClickListener) state[0]), ((View) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
        return null;
    }
}
