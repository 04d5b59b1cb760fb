package app.ui.select;

import android.view.View;

import com.welraria.comb.view.CornerSelectorView;

/**
 * Replays a click on CornerSelectorView.onClick from the arguments captured in state.
 */
public class CornerSelectorTask extends org.aspectj.runtime.internal.AroundClosure {

    public CornerSelectorTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            // state must hold the CornerSelectorView, the clicked View and a db.a, in that order.
            ((CornerSelectorView) state[0]).onClick((View) state[1]);
        }
        return null;
    }
}
