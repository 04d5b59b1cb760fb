/*
 * Lets AspectJ around advice proceed into SelectDetailView.onClick, taking the view from state[0]
 * and the clicked View from state[1]; returns null.
 */
package app.ui.select;

import android.view.View;

import com.welraria.comb.view.SelectDetailView;

public class SelectDetailTask extends org.aspectj.runtime.internal.AroundClosure {

    public SelectDetailTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            ((SelectDetailView) state[0]).onClick((View) state[1]);
        }
        return null;
    }
}
