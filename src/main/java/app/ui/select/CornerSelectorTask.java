package app.ui.select;

import android.view.View;

import com.welraria.comb.view.CornerSelectorView;

/**
 * Replays a click on CornerSelectorView.onViewClicked from the arguments captured in state.
 */
public class CornerSelectorTask extends fb.a {

    public CornerSelectorTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            // state must hold the CornerSelectorView, the clicked View and a db.a, in that order.
            CornerSelectorView.onViewClicked((CornerSelectorView) state[0], (View) state[1], (db.a) state[2]);
        }
        return null;
    }
}
