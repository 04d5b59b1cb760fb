/*
 * Holds the rest process, the clicked view and the join point in its state array, so the click
 * aspect can run PRestProcess.skipRestAroundBody, which ends the rest break.
 */
package com.welraria.sport.impl.process.pk;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PRestProcess$AjcClosure1 extends AroundClosure { public PRestProcess$AjcClosure1(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state; PRestProcess.skipRestAroundBody((PRestProcess)state[0], (View)state[1], (JoinPoint)state[2]); return null; }
}
