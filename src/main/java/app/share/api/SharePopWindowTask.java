/*
 * Lets AspectJ around advice proceed into SharePopWindow.handleShareClick, reading the popup,
 * clicked View and JoinPoint from state slots 0 to 2; args are ignored and run returns null.
 */
package app.share.api;

import android.view.View;

import com.welraria.share.SharePopWindow;

public class SharePopWindowTask extends org.aspectj.runtime.internal.AroundClosure {

    public SharePopWindowTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            SharePopWindow.handleShareClick((SharePopWindow) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        }
        return null;
    }
}
