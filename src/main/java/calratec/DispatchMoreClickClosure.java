/*
 * Holds the layout, the clicked View and the join point in the state array, in that order. run
 * ignores its argument, passes the stored values to
 * CalraTecLayout._dispatchMoreClick_aroundBody36, and returns null.
 */
package calratec;

import android.view.View;

import com.welraria.user.custome.calraTec.CalraTecLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the wrapped click handler of CalraTecLayout when the around advice proceeds.
 */
public class DispatchMoreClickClosure extends AroundClosure {
    public DispatchMoreClickClosure(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        CalraTecLayout._dispatchMoreClick_aroundBody36((CalraTecLayout) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
