/*
 * Wraps a CornerProcess back click as an AspectJ around-closure: the state array holds the
 * process, view and join point, and run passes them to CornerProcess.backClickAroundBody and
 * returns null.
 */
package com.welraria.sport.impl.process.normal;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        {
            CornerProcess.backClickAroundBody((CornerProcess) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
