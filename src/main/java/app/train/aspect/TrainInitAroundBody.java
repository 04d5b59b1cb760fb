/*
 * An AspectJ around-closure that, when run, calls TrainFragment.onUploadClickAroundBody with the
 * fragment, view and join point held in its state array.
 */
package app.train.aspect;

import android.view.View;

import com.welraria.comb.fragment.TrainFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知中执行 TrainFragment 原方法体的闭包
 */
public class TrainInitAroundBody extends AroundClosure {
    public TrainInitAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored; the casts require state to hold the fragment, view and join
        // point in slots 0 to 2.
        Object[] state = this.state;
        TrainFragment.onUploadClickAroundBody((TrainFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
