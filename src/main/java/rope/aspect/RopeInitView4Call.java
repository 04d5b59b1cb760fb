package rope.aspect;

import android.view.View;

import com.welraria.rope.fragment.RopeFragment;

import fb.a;

public class RopeInitView4Call extends a {
    public RopeInitView4Call(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored. State must hold the RopeFragment, a View and a db.a, in that
     * order.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            RopeFragment._lambda$initView$4_aroundBody2((RopeFragment) state[0], (View) state[1], (db.a) state[2]);
        }
        return null;
    }
}
