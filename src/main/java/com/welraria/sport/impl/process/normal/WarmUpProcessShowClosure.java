/*
 * Closure passed to SingleClickAspect for WarmUpProcess background taps; run ignores its args and
 * calls showStateController with the process, view and join point from state.
 */
package com.welraria.sport.impl.process.normal;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WarmUpProcessShowClosure extends AroundClosure {

    public WarmUpProcessShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WarmUpProcess.showStateController((WarmUpProcess)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
