/*
 * Lets SingleClickAspect run the continue action: run unpacks the process, view and join point
 * from the state array, in that order, and calls onContinueClickedBody.
 */
package com.welraria.sport.impl.process;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ContinueClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseProcess.onContinueClickedBody((BaseProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ContinueClickClosure(Object[] args) {
        super(args);
    }
}
