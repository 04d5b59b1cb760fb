/*
 * Packs the dialog, view and join point so that proceeding from the click advice runs
 * VersionUpdateDialog.handleClick.
 */
package ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VersionUpdateClickClosure extends AroundClosure {

    public VersionUpdateClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the array built in onClick.
        VersionUpdateDialog.handleClick((VersionUpdateDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
