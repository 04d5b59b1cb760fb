/*
 * Around-advice closure for the skip-rest click: run reads back the process, view and join point
 * packed by onSkipRestClick, by index, and calls initViewBody, which finishes the process.
 */
package com.welraria.sport.impl.process.normal.portrait;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class InitViewClosure extends AroundClosure {
    public InitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        PortraitRestProcess.initViewBody((PortraitRestProcess) state1[0], (View) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
