/*
 * Adapts a left-result tap to the AroundClosure form that SingleClickAspect runs, calling
 * ArithmeticLayout.leftResultClickBody with the layout, tapped view and join point held in its
 * state.
 */
package com.welraria.sport.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArithmeticLayoutLeftClosure extends AroundClosure {
    public ArithmeticLayoutLeftClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ArithmeticLayout.leftResultClickBody((ArithmeticLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
