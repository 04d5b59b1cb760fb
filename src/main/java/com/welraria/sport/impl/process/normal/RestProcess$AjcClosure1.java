/*
 * AspectJ around-closure holding the skip-click state as [RestProcess, View, JoinPoint]; run
 * ignores its argument, reads that stored state and finishes the process through
 * skipRestAroundBody, returning null.
 */
package com.welraria.sport.impl.process.normal;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class RestProcess$AjcClosure1 extends AroundClosure {
    public RestProcess$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RestProcess.skipRestAroundBody((RestProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
