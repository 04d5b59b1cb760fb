/*
 * Wraps the click handling of PGameMouseProcess for AspectJ: the state array holds the process,
 * the clicked View and the JoinPoint, and run hands them to onClickAroundBody, returning null.
 */
package com.welraria.sport.impl.process.pk;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PGameMouseProcess$OnClickClosure extends AroundClosure {

    /**
     * Creates an instance of AroundClosure.
     */
    public PGameMouseProcess$OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PGameMouseProcess.onClickAroundBody((PGameMouseProcess) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
