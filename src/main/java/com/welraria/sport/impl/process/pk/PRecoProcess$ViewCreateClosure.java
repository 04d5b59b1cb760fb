/*
 * Around-closure that holds the process, the clicked root view and the click's join point; run
 * passes them to PRecoProcess.showStateAround and returns null.
 */
package com.welraria.sport.impl.process.pk;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class PRecoProcess$ViewCreateClosure extends AroundClosure {

    public PRecoProcess$ViewCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PRecoProcess.showStateAround((PRecoProcess) this.state[0], (View) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
