/*
 * Lets AspectJ around advice proceed into ShareWebPopWindow.handleShareClick, passing the popup,
 * clicked View and JoinPoint from state slots 0 to 2; args are ignored and null is returned.
 */
package app.share.api;

import android.view.View;

import com.welraria.share.ShareWebPopWindow;

/**
 * 网页分享弹窗（aop拦截）
 */
public class ShareWebPopWindowTask extends org.aspectj.runtime.internal.AroundClosure {

    public ShareWebPopWindowTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            ShareWebPopWindow.handleShareClick((ShareWebPopWindow) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        }
        return null;
    }
}
