/*
 * Closure passed to SingleClickAspect for WarmUpProcess button clicks; run ignores its args and
 * calls handleClick with the process, view and join point from state, in order.
 */
package com.welraria.sport.impl.process.normal;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WarmUpProcessOnClickClosure extends AroundClosure {

    public WarmUpProcessOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WarmUpProcess.handleClick((WarmUpProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
