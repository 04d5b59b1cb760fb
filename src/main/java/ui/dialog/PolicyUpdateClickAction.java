/*
 * This closure lets the single-click aspect run the click later: run ignores its arguments and
 * calls PolicyUpdateDialog.handleClick with state slots 0, 1 and 2.
 */
package ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyUpdateClickAction extends AroundClosure {
    public PolicyUpdateClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PolicyUpdateDialog.handleClick((PolicyUpdateDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
