package app.comb.adapter;

import android.view.View;

public class ProjectClickClosure extends fb.a {
    public ProjectClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match ProjectClickListener.onClick: listener, clicked view, join point.
        Object[] state = this.state;
        ProjectsAdapter.ProjectClickListener.handleClick(((ProjectsAdapter.ProjectClickListener) state[0]), ((View) state[1]), ((db.a) state[2]));
        return null;
    }
}
