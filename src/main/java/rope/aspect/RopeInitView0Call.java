package rope.aspect;

import android.view.View;

import com.welraria.rope.fragment.RopeFragment;

import fb.a;

public class RopeInitView0Call extends a {
    public RopeInitView0Call(Object[] args) {
        super(args);
    }

    /**
     * Unlike its siblings, state holds only a View and a db.a, with no fragment instance.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            RopeFragment._lambda$initView$0_aroundBody10((View) state[0], (db.a) state[1]);
        }
        return null;
    }
}
