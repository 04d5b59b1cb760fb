/*
 * Holds a click's arguments for SingleClickAspect. When the aspect proceeds, run reads process,
 * view and join point from state in the order onClick stored them, and calls handleClick.
 */
package com.welraria.sport.impl.process.pk;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PGameCalculusProcess$OnClickClosure extends AroundClosure {
    
    public PGameCalculusProcess$OnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PGameCalculusProcess.handleClick((PGameCalculusProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
