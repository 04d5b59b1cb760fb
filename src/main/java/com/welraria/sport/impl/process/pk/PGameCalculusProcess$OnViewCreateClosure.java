/*
 * Holds a root-view click's arguments for SingleClickAspect. When the aspect proceeds, run reads
 * process, view and join point from state in the order onRootClick stored them, calls
 * showStateController and returns null.
 */
package com.welraria.sport.impl.process.pk;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PGameCalculusProcess$OnViewCreateClosure extends AroundClosure {
    
    public PGameCalculusProcess$OnViewCreateClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PGameCalculusProcess.showStateController((PGameCalculusProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
