/*
 * AspectJ around-closure for the root-view click: run unpacks the stored state as process, view
 * and join point and calls _lambda$onViewCreate$0_aroundBody2, which shows the state controller
 * again.
 */
package com.welraria.sport.impl.process.pk;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PMovementProcess$AjcClosure3 extends AroundClosure {
    public PMovementProcess$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
            Object[] state = getState();
        PMovementProcess._lambda$onViewCreate$0_aroundBody2((PMovementProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
