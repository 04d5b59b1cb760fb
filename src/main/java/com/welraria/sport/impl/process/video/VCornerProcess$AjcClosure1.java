/*
 * Carries the back-click arguments through the single-click aspect: run unpacks process, view and
 * join point from state, in that order, and calls the back-click body.
 */
package com.welraria.sport.impl.process.video;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

//退出
public class VCornerProcess$AjcClosure1 extends AroundClosure {
    public VCornerProcess$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VCornerProcess.onBackClickBody_aroundBody0((VCornerProcess) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
