/*
 * Holds the arguments of one VStretchProcess click so that the single-click aspect's around advice
 * can run the real click body later through run.
 */
package com.welraria.sport.impl.process.video;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VStretchProcess$AjcClosure1 extends AroundClosure {
    public VStretchProcess$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots follow the order onClick packs them in: process, clicked view, join
        // point.
        VStretchProcess.onClick_aroundBody0((VStretchProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
