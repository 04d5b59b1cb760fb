/*
 * Wraps the skip-rest click as an AspectJ around closure: run reads the process, the clicked view
 * and the join point from the stored state, then calls PortraitPRestProcess.skipRest.
 */
package com.welraria.sport.impl.process.pk.portrait;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PortraitPRestProcess$AjcClosure1 extends AroundClosure {
    public PortraitPRestProcess$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PortraitPRestProcess.skipRest((PortraitPRestProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
