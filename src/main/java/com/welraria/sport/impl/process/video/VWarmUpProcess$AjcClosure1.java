/*
 * Stores the process, clicked view and join point of a VWarmUpProcess click so the single-click
 * aspect's around advice can call onClick_aroundBody0 through run.
 */
package com.welraria.sport.impl.process.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VWarmUpProcess$AjcClosure1 extends AroundClosure {
    public VWarmUpProcess$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VWarmUpProcess.onClick_aroundBody0((VWarmUpProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
