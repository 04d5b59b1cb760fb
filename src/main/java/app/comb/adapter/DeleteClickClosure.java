/*
 * Closure that SingleClickAspect runs when a delete click may go ahead. It unpacks the listener,
 * view and join point held in state and calls DeleteClickListener.handleDelete with them.
 */
package app.comb.adapter;

import android.view.View;

public class DeleteClickClosure extends org.aspectj.runtime.internal.AroundClosure {
    public DeleteClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteClickListener.handleDelete(((DeleteClickListener) state[0]), ((View) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
        return null;
    }
}
