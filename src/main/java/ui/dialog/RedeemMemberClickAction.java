/*
 * The single-click aspect runs this closure instead of calling the click directly: run ignores its
 * arguments and calls RedeemMemberDialog.handleClick with state slots 0, 1 and 2.
 */
package ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RedeemMemberClickAction extends AroundClosure {
    public RedeemMemberClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RedeemMemberDialog.handleClick((RedeemMemberDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
