/*
 * Lets the click advice finish a cancel tap on the phone popup by closing it.
 */
package ui.dialog;

import android.view.View;

import com.welraria.ui.custome.TelPhonePopWindow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the aspect's proceed call back to TelPhonePopWindow.dismiss().
 */
public class TelPhoneCancelClickClosure extends AroundClosure {

    public TelPhoneCancelClickClosure(Object[] state) {
        super(state);
    }

    /**
     * Runs when the advice proceeds; only slot 0 is read, the args are ignored, and the result is
     * always null.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((TelPhonePopWindow) state[0]).dismiss();
        return null;
    }
}
