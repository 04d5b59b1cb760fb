/*
 * Closure that SingleClickAspect runs when a project click may go ahead. It unpacks the listener,
 * view and join point from state and calls ProjectsAdapter.ProjectClickListener.handleClick.
 */
package app.comb.adapter;

import android.view.View;

public class ProjectClickClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ProjectClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ProjectsAdapter.ProjectClickListener.handleClick(((ProjectsAdapter.ProjectClickListener) state[0]), ((View) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
        return null;
    }
}
