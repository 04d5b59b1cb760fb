package app.ui.select;

import android.view.View;

import com.welraria.comb.view.SelectDetailView;

public class SelectDetailTask extends fb.a {

    public SelectDetailTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            // state must hold the SelectDetailView, the clicked View and a db.a, in that order.
            SelectDetailView.onViewClicked((SelectDetailView) state[0], (View) state[1], (db.a) state[2]);
        }
        return null;
    }
}
